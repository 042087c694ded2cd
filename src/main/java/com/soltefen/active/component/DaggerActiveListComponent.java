/*
 * Implements ActiveListComponent for ActiveListFragment: the constructor wires the view,
 * AppComponent and a new HotActiveModule into providers once. The model, request list, adapter and
 * presenter are each cached on first use, while AppComponent-backed objects are fetched on every
 * request. Injection gives the fragment the cached presenter and then the cached adapter, the same
 * one the presenter received. Call builder, set view and appComponent, build, then inject.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.di.ActiveListAdapterFactory;
import com.soltefen.active.di.ActiveListFactory;
import com.soltefen.active.di.HotActiveModelFactory;
import com.soltefen.active.di.HotActiveModule;
import com.soltefen.active.mvp.contract.CommonToolContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.presenter.ActiveListPresenter;
import com.soltefen.active.mvp.presenter.ActiveListPresenterFactory;
import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;
import com.soltefen.active.mvp.ui.fragment.ActiveListFragment;
import com.soltefen.active.mvp.ui.fragment.ActiveListFragmentInjector;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerActiveListComponent implements ActiveListComponent {
  /**
   * Returns the builder's view object on every get.
   */
  private Provider<CommonToolContract.CommonToolView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<ActiveModel> activeListModelProvider;

  /**
   * Supplies the list of ActiveRequest entries handed to the adapter factory; cached so one list
   * instance exists per component.
   */
  private Provider<List<ActiveRequest>> listProvider;

  private Provider<ActiveListAdapter> adapterProvider;

  private Provider<ActiveListPresenter> presenterProvider;

  /**
   * Only Builder.build calls this, after checking that view and appComponent are set.
   */
  private DaggerActiveListComponent(HotActiveModule hotActiveModuleParam,
      AppComponent appComponentParam, CommonToolContract.CommonToolView viewParam) {

    initialize(hotActiveModuleParam, appComponentParam, viewParam);
  }

  public static ActiveListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final HotActiveModule hotActiveModuleParam,
      final AppComponent appComponentParam, final CommonToolContract.CommonToolView viewParam) {
    // Order matters: each factory stores the providers handed to it, so every provider must be
    // assigned before the line that passes it on.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    // The module's model factory gets the repository manager provider; DoubleCheck then creates
    // the model once on first get and reuses it.
    this.activeListModelProvider =
        DoubleCheck.provider(HotActiveModelFactory.create(hotActiveModuleParam, repositoryManagerProvider));
    this.listProvider = DoubleCheck.provider(ActiveListFactory.create());
    // The adapter factory draws from the cached list provider, so every list it obtains is the
    // same instance, and the adapter itself is cached too.
    this.adapterProvider = DoubleCheck.provider(ActiveListAdapterFactory.create(listProvider));
    // The presenter takes the same cached adapterProvider used in injection below, so presenter
    // and fragment work with one adapter instance.
    this.presenterProvider =
        DoubleCheck.provider(
            ActiveListPresenterFactory.create(
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                activeListModelProvider,
                adapterProvider));
  }

  @Override
  public void inject(ActiveListFragment fragment) {
    injectActiveListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private ActiveListFragment injectActiveListFragment(ActiveListFragment instance) {
    // Whichever get first needs the adapter creates and caches it; the second returns the same
    // object, so swapping these lines would not change which adapter the fragment receives.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    ActiveListFragmentInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Stores the view and AppComponent; each setter throws NullPointerException on null, returns
   * itself for chaining, and a repeated call replaces the earlier value.
   */
  private static final class Builder implements ActiveListComponent.Builder {
    private CommonToolContract.CommonToolView view;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(CommonToolContract.CommonToolView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ActiveListComponent build() {
      // If either setter was skipped, build throws IllegalStateException before any provider is
      // created.
      Preconditions.checkBuilderRequirement(view, CommonToolContract.CommonToolView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new HotActiveModule per build means each component has its own cached model, list,
      // adapter and presenter.
      return new DaggerActiveListComponent(new HotActiveModule(), appComponent, view);
    }
  }

  /**
   * Asks appComponent for the repository manager on every get, caching nothing and throwing
   * NullPointerException if it gets null; the providers that follow do the same for app manager,
   * image loader, application and error handler.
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
