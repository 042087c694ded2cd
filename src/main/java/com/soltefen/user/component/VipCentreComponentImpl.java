/*
 * Builds and holds the Dagger provider graph that gives VipCentreActivity its presenter. The
 * Builder takes the view and AppComponent, and build() adds a new RechargeModule2. initialize
 * wires the bound view, five uncached providers that read from AppComponent, a cached
 * RechargeModel made through RechargeModule2, and a cached VipCentrePresenter made from all of
 * them. inject() passes that presenter to the activity through BaseActivity's member injector, so
 * each component instance creates the model and presenter at most once.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.RechargeModule2;
import com.soltefen.user.di.RechargeModuleRechargeModelFactory;
import com.soltefen.user.mvp.contract.VipCentreContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.presenter.VipCentrePresenter;
import com.soltefen.user.mvp.presenter.VipCentrePresenterFactory;
import com.soltefen.user.mvp.ui.activity.VipCentreActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipCentreComponentImpl implements VipCentreComponent {
  /**
   * Wraps the bound VipCentreContractModel instance as a provider so it can be passed to the
   * presenter factory.
   */
  private Provider<VipCentreContract.VipCentreContractModel> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  /**
   * Supplies AppManager from appComponent.appManager() and goes to the presenter factory.
   */
  private Provider<AppManager> repositoryManager;

  /**
   * Supplies IRepositoryManager from appComponent.repositoryManager(). Only the RechargeModel
   * factory takes it.
   */
  private Provider<IRepositoryManager> appManager;

  /**
   * Memoized with DoubleCheck, so one RechargeModel serves this whole component.
   */
  private Provider<RechargeModel> model;

  /**
   * Memoized as well, so repeated inject() calls on this component share one presenter.
   */
  private Provider<VipCentrePresenter> presenter;

  /**
   * Private. Builder.build() is the only caller and has already validated both inputs.
   */
  private VipCentreComponentImpl(RechargeModule2 rechargeModule2Param, AppComponent appComponent,
      VipCentreContract.VipCentreContractModel viewParam) {

    initialize(rechargeModule2Param, appComponent, viewParam);
  }

  /**
   * Returns a new Builder each time, with no state carried over between callers.
   */
  public static VipCentreComponent.VipCentreComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(
      final RechargeModule2 rechargeModule2Param,
      final AppComponent appComponent,
      final VipCentreContract.VipCentreContractModel viewParam) {

    // Providers are assigned before the factories that take them. Each create() call captures the
    // current field values, so reordering would pass null into the model or presenter factory.
    this.view = InstanceFactory.create(viewParam);
    this.errorHandler = new RxErrorHandlerProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.repositoryManager = new RepositoryManagerProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // DoubleCheck builds the model on the first get() and returns the same instance afterwards,
    // including under concurrent calls.
    this.model =
        DoubleCheck.provider(
            RechargeModuleRechargeModelFactory.create(rechargeModule2Param, appManager));
    // Placed after model because the presenter factory receives the model provider here.
    this.presenter =
        DoubleCheck.provider(
            VipCentrePresenterFactory.create(
                view, errorHandler, application, imageLoader, repositoryManager, model));
  }

  @Override
  public void inject(VipCentreActivity vipCentreActivity) {
    // Delegates to injectActivity. The returned instance is not needed here.
    injectActivity(vipCentreActivity);
  }

  @CanIgnoreReturnValue
  private VipCentreActivity injectActivity(VipCentreActivity instance) {
    // The first get() runs the presenter factory. Subsequent injections through this component
    // receive the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Gathers the view and AppComponent in any order. Calling a setter twice keeps the later value.
   */
  private static final class Builder
      implements VipCentreComponent.VipCentreComponentBuilder {
    private VipCentreContract.VipCentreContractModel view;

    private AppComponent appComponent;

    @Override
    public Builder view(VipCentreContract.VipCentreContractModel view) {
      // A null argument is rejected immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public VipCentreComponent build() {
      // Throws IllegalStateException naming the first missing input. The view is checked before
      // AppComponent.
      Preconditions.checkBuilderRequirement(view, VipCentreContract.VipCentreContractModel.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build gets a new RechargeModule2, so separate components share no module state.
      return new VipCentreComponentImpl(new RechargeModule2(), appComponent, view);
    }
  }

  /**
   * Each get() calls appComponent.rxErrorHandler() again. A null result throws NullPointerException with the
   * message below.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    /**
     * Stores the component only. The lookup happens on each get().
     */
    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Routes through the public getter so both paths apply the same null check.
      return getRxErrorHandler();
    }

    public RxErrorHandler getRxErrorHandler() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, over appComponent.application().
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Delegates so that get() and getApplication() return identically checked results.
      return getApplication();
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, over appComponent.imageLoader().
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      // Delegates to the checked getter.
      return getImageLoader();
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, over appComponent.appManager().
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Delegates to the checked getter. The result goes to the presenter factory.
      return getRepositoryManager();
    }

    public AppManager getRepositoryManager() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, over appComponent.repositoryManager(). The model factory uses this provider.
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Delegates to the checked getter. The result feeds the RechargeModel factory.
      return getAppManager();
    }

    public IRepositoryManager getAppManager() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
