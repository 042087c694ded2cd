/*
 * Assembles a RechargePresenter. The constructor receives the recharge view, after which
 * RechargePresenterInjector writes the error handler, application, image loader, app manager and
 * two models into the new instance. The seven providers are captured once when the factory is
 * built and queried again on every get(), so each call yields a fresh presenter whose dependencies
 * follow whatever scoping the providers apply.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a {@link RechargePresenter} and injects its dependencies.
 */


public final class RechargePresenterFactory implements Factory<RechargePresenter> {
  /**
   * Source of the view, the only value handed to the presenter's constructor.
   */
  private final Provider<RechargeContract.RechargeView> contractProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the CommonModel from the commonsdk package, alongside the module's own RechargeModel.
   */
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<RechargeModel> rechargeModelProvider;

  public RechargePresenterFactory(Provider<RechargeContract.RechargeView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<RechargeModel> rechargeModelProvider) {
    this.contractProvider = contractProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.rechargeModelProvider = rechargeModelProvider;
  }

  @Override
  public RechargePresenter get() {
    // Injected fields are assigned only after this constructor returns, so code in the constructor
    // cannot rely on them.
    RechargePresenter instance = new RechargePresenter(contractProvider.get());
    RechargePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RechargePresenterInjector.injectApplication(instance, applicationProvider.get());
    RechargePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RechargePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    RechargePresenterInjector.injectCommonModel(instance, commonModelProvider.get());
    // This is the last field set; the presenter is returned only once all six assignments have
    // run.
    RechargePresenterInjector.injectRechargeModel(instance, rechargeModelProvider.get());
    return instance;
  }

  /**
   * Returns a new factory holding the same seven providers; factories are not cached here.
   */
  public static RechargePresenterFactory create(Provider<RechargeContract.RechargeView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<RechargeModel> rechargeModelProvider) {
    return new RechargePresenterFactory(contractProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, rechargeModelProvider);
  }
}
