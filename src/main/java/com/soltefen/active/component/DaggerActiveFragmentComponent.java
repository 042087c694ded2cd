/*
 * Implements ActiveFragmentComponent for ActiveFragment by building its provider graph once in the
 * constructor from the view and AppComponent, with no module instance. Only the presenter is
 * cached; AppComponent-backed providers fetch on every get and the model provider is not cached
 * here. Injection sets just the presenter through the base fragment injector. Call builder, set
 * view and appComponent, build, then inject.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.mvp.contract.ActiveContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.ActiveModelFactory;
import com.soltefen.active.mvp.presenter.ActivePresenter;
import com.soltefen.active.mvp.presenter.ActivePresenterFactory;
import com.soltefen.active.mvp.ui.fragment.ActiveFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerActiveFragmentComponent implements ActiveFragmentComponent {
  /**
   * Supplies the builder's view object unchanged on every get.
   */
  private Provider<ActiveContract.ActiveView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<ActiveModel> activeModelProvider;

  private Provider<ActivePresenter> presenterProvider;

  /**
   * Reached only from Builder.build after both values are checked non-null.
   */
  private DaggerActiveFragmentComponent(AppComponent appComponentParam, ActiveContract.ActiveView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static ActiveFragmentComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final ActiveContract.ActiveView viewParam) {
    // Providers are assigned before the factories that take them, because each factory keeps the
    // references it receives when created.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    // Unlike the presenter, this provider is not wrapped in DoubleCheck, so the component keeps no
    // single model instance of its own; what each get returns is left to ActiveModelFactory.
    this.activeModelProvider = ActiveModelFactory.create(repositoryManagerProvider);
    // DoubleCheck caches the first presenter built, so repeated inject calls on this component
    // give fragments the same presenter.
    this.presenterProvider = DoubleCheck.provider(ActivePresenterFactory.create(viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, activeModelProvider));
  }

  @Override
  public void inject(ActiveFragment fragment) {
    // Delegates to the private helper; its return value exists only for chaining and is ignored
    // here.
    injectActiveFragment(fragment);
  }

  @CanIgnoreReturnValue
  private ActiveFragment injectActiveFragment(ActiveFragment instance) {
    // The first call creates the presenter through ActivePresenterFactory; later calls return the
    // cached one.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Holds the view and AppComponent until build; setters reject null and can be called in either
   * order.
   */
  private static final class Builder implements ActiveFragmentComponent.Builder {
    private ActiveContract.ActiveView view;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ActiveContract.ActiveView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ActiveFragmentComponent build() {
      // Throws IllegalStateException naming the missing type if view or appComponent was never
      // set.
      Preconditions.checkBuilderRequirement(view, ActiveContract.ActiveView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActiveFragmentComponent(appComponent, view);
    }
  }

  /**
   * Forwards to appComponent.repositoryManager on every get with no caching, and fails with
   * NullPointerException if that returns null; the other AppComponent-backed providers below do
   * the same for their types.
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
