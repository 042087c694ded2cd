/*
 * Supplies MyWalletActivity with its presenter and a coin recharge adapter. The Builder requires
 * the wallet view and an AppComponent. initialize then links the app-wide services, a recharge
 * model built by RechargeModule over the repository manager, an adapter built by the module alone,
 * and a presenter that takes the view, the services, the model and the adapter. The model, adapter
 * and presenter are each cached with DoubleCheck, so one component builds each of them once.
 * inject sets the presenter and then that same cached adapter on the activity.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.CoinRechargeAdapterFactory;
import com.soltefen.user.di.RechargeModelFactory;
import com.soltefen.user.di.RechargeModule;
import com.soltefen.user.mvp.contract.WalletContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.presenter.MyWalletPresenter;
import com.soltefen.user.mvp.presenter.MyWalletPresenterFactory;
import com.soltefen.user.mvp.ui.activity.MyWalletActivity;
import com.soltefen.user.mvp.ui.activity.MyWalletActivityAdapterInjector;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 我的钱包页注入器
 */
public final class MyWalletComponent implements MyWalletComponent2 {
  /**
   * Constant provider that returns the view given to the builder.
   */
  private Provider<WalletContract.MyWalletContractView> view;

  /**
   * Like the four providers after it, this delegates to the AppComponent on every get() without
   * keeping the result.
   */
  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<RechargeModel> rechargeModel;

  /**
   * Created only from the module, with no list or repository input, and cached once per component.
   */
  private Provider<CoinRechargeAdapter> coinAdapter;

  /**
   * Presenter cache: the first get() creates it, and later calls return the same instance.
   */
  private Provider<MyWalletPresenter> myWalletPresenterProvider;

  /**
   * Private, so components come only from builder().build(), which has already null-checked both
   * arguments.
   */
  private MyWalletComponent(RechargeModule rechargeModuleParam, AppComponent appComponentParam, WalletContract.MyWalletContractView myWalletContractViewParam) {

    initialize(rechargeModuleParam, appComponentParam, myWalletContractViewParam);
  }

  public static MyWalletComponent2.MyWalletComponentBuilder builder() {
    return new MyWalletComponent.Builder();
  }

  /**
   * repositoryManager must be assigned before RechargeModelFactory.create, and every dependency
   * before MyWalletPresenterFactory.create. Each factory receives the provider value as it is at
   * that moment, and a later assignment would not reach it. No object is created here, since
   * DoubleCheck waits for the first get().
   */
  private void initialize(final RechargeModule rechargeModuleParam, final AppComponent appComponentParam, final WalletContract.MyWalletContractView myWalletContractViewParam) {
    this.view = InstanceFactory.create(myWalletContractViewParam);
    this.rxErrorHandler = new com_soltefen_user_component_MyWalletComponent_RxErrorHandlerProvider(appComponentParam);
    this.application = new com_soltefen_user_component_MyWalletComponent_ApplicationProvider(appComponentParam);
    this.imageLoader = new com_soltefen_user_component_MyWalletComponent_ImageLoaderProvider(appComponentParam);
    this.appManager = new com_soltefen_user_component_MyWalletComponent_AppManagerProvider(appComponentParam);
    this.repositoryManager = new com_soltefen_user_component_MyWalletComponent_RepositoryManagerProvider(appComponentParam);
    this.rechargeModel = DoubleCheck.provider(RechargeModelFactory.create(rechargeModuleParam, repositoryManager));
    this.coinAdapter = DoubleCheck.provider(CoinRechargeAdapterFactory.create(rechargeModuleParam));
    this.myWalletPresenterProvider = DoubleCheck.provider(MyWalletPresenterFactory.create(view, rxErrorHandler, application, imageLoader, appManager, rechargeModel, coinAdapter));
  }

  @Override
  public void inject(MyWalletActivity activity) {
    injectMyWalletActivity(activity);
  }

  @CanIgnoreReturnValue
  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    // Reading the presenter here builds it on the first injection. Repeated inject calls on one
    // component reuse both cached objects.
    BaseActivity_MembersInjector.injectMPresenter(instance, this.myWalletPresenterProvider.get());
    MyWalletActivityAdapterInjector.injectAdapter(instance, this.coinAdapter.get());
    return instance;
  }

  private static final class Builder implements MyWalletComponent2.MyWalletComponentBuilder {
    private WalletContract.MyWalletContractView view;

    private AppComponent appComponent;

    @Override
    public MyWalletComponent2.MyWalletComponentBuilder view(WalletContract.MyWalletContractView myWalletContractViewParam) {
      // A null view fails fast with NullPointerException.
      this.view = Preconditions.checkNotNull(myWalletContractViewParam);
      return this;
    }

    @Override
    public MyWalletComponent2.MyWalletComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public MyWalletComponent2 build() {
      // If view or appComponent is missing, build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, WalletContract.MyWalletContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build uses a fresh RechargeModule, so separate components keep separate models,
      // adapters and presenters.
      return new MyWalletComponent(new RechargeModule(), appComponent, view);
    }
  }

  /**
   * Wraps AppComponent.rxErrorHandler() as a Provider and throws NullPointerException with the
   * message when it yields null. The next four classes do the same for application, imageLoader,
   * repositoryManager and appManager.
   */
  private static class com_soltefen_user_component_MyWalletComponent_RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyWalletComponent_RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return getRxErrorHandler();
    }

    public RxErrorHandler getRxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyWalletComponent_ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyWalletComponent_ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return getApplication();
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyWalletComponent_ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyWalletComponent_ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return getImageLoader();
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyWalletComponent_RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyWalletComponent_RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return getRepositoryManager();
    }

    public IRepositoryManager getRepositoryManager() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyWalletComponent_AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyWalletComponent_AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return getAppManager();
    }

    public AppManager getAppManager() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
