/*
 * Implements ActiveDetailComponent by wiring a graph of providers once, at construction, from the
 * view instance, the AppComponent and a fresh JoinActiveModule. Objects from AppComponent are
 * fetched on each request, while the model, joined-user list, adapter and presenter are each
 * cached after first creation, so one component builds each at most once. inject hands the
 * activity the cached presenter and the same adapter the presenter was given. Use builder, set
 * view and appComponent, call build, then inject.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.di.JoinActiveModelFactory;
import com.soltefen.active.di.JoinActiveModule;
import com.soltefen.active.di.JoinedUsersAdapterFactory;
import com.soltefen.active.di.JoinedUsersListFactory;
import com.soltefen.active.mvp.contract.CommonContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.presenter.ActiveDetailPresenter;
import com.soltefen.active.mvp.presenter.ActiveDetailPresenterFactory;
import com.soltefen.active.mvp.ui.activity.ActiveDetailActivity;
import com.soltefen.active.mvp.ui.activity.ActiveDetailAdapterInjector;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerActiveDetailComponent implements ActiveDetailComponent {
  /**
   * Wraps the view passed to the builder; every get returns that same object.
   */
  private Provider<CommonContract.CommonView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<ActiveModel> activeDetailModelProvider;

  private Provider<List<UserInfo>> joinedUsersProvider;

  private Provider<JoinedUsersAdapter> joinedUsersAdapterProvider;

  private Provider<ActiveDetailPresenter> presenterProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked both arguments.
   */
  private DaggerActiveDetailComponent(JoinActiveModule joinActiveModuleParam,
      AppComponent appComponentParam, CommonContract.CommonView viewParam) {

    initialize(joinActiveModuleParam, appComponentParam, viewParam);
  }

  public static ActiveDetailComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final JoinActiveModule joinActiveModuleParam,
      final AppComponent appComponentParam, final CommonContract.CommonView viewParam) {
    // Assignment order matters: each factory below keeps the provider fields passed to it when it
    // is created, so a provider must be assigned before any line that uses it, or the factory
    // would hold null.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    // DoubleCheck makes this lazy and cached: the model is created on the first get and that same
    // instance is returned afterward, thread-safely.
    this.activeDetailModelProvider =
        DoubleCheck.provider(JoinActiveModelFactory.create(joinActiveModuleParam, repositoryManagerProvider));
    this.joinedUsersProvider = DoubleCheck.provider(JoinedUsersListFactory.create());
    // The adapter factory receives the cached list provider, so every list it obtains within this
    // component is the same instance.
    this.joinedUsersAdapterProvider =
        DoubleCheck.provider(JoinedUsersAdapterFactory.create(joinedUsersProvider));
    // The presenter gets the same cached adapter provider that injection uses below, so activity
    // and presenter share one adapter.
    this.presenterProvider =
        DoubleCheck.provider(
            ActiveDetailPresenterFactory.create(
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                activeDetailModelProvider,
                joinedUsersAdapterProvider));
  }

  @Override
  public void inject(ActiveDetailActivity activity) {
    injectActiveDetailActivity(activity);
  }

  @CanIgnoreReturnValue
  private ActiveDetailActivity injectActiveDetailActivity(ActiveDetailActivity instance) {
    // Whichever of these two gets first needs the adapter creates and caches it; the other
    // receives the same object, so the order does not change which adapter the activity gets.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    ActiveDetailAdapterInjector.injectAdapter(instance, joinedUsersAdapterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; each setter throws NullPointerException on null at once, and
   * a repeated call replaces the earlier value.
   */
  private static final class Builder implements ActiveDetailComponent.Builder {
    private CommonContract.CommonView view;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(CommonContract.CommonView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ActiveDetailComponent build() {
      // Throws IllegalStateException if either setter was never called, so a missing input shows
      // up here rather than at injection.
      Preconditions.checkBuilderRequirement(view, CommonContract.CommonView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build makes a new JoinActiveModule and a new component, so cached objects are not
      // shared between components.
      return new DaggerActiveDetailComponent(new JoinActiveModule(), appComponent, view);
    }
  }

  /**
   * Bridges AppComponent into a Provider: it asks appComponent on every get without caching and
   * throws NullPointerException if the answer is null. The four provider classes below follow the
   * same pattern for their own types.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
