/*
 * Builds VipCentrePresenter objects for Dagger. The VipCentreContract.VipCentreContractModel from
 * modelProvider goes to the constructor. Five more dependencies, ending with a RechargeModel, are
 * then written through VipCentrePresenterMembersInjector. The six providers are the factory's only
 * state, and each is resolved once per presenter request.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.VipCentreContract;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipCentrePresenterFactory implements Factory<VipCentrePresenter> {
  private final Provider<VipCentreContract.VipCentreContractModel> modelProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  /**
   * Supplies the RechargeModel stored in the presenter's rechargeModel field after construction.
   */
  private final Provider<RechargeModel> rechargeModelProvider;

  public VipCentrePresenterFactory(
      Provider<VipCentreContract.VipCentreContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<RechargeModel> rechargeModelProvider) {
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.rechargeModelProvider = rechargeModelProvider;
  }

  /**
   * Delegates to createPresenter, so each call gives a separate presenter. No instance is kept
   * between calls.
   */
  @Override
  public VipCentrePresenter get() {
    return createPresenter();
  }

  public VipCentrePresenter createPresenter() {
    // Construction happens before any field is injected. rechargeModel and the other four fields
    // are not yet assigned by this factory while the presenter's constructor runs.
    VipCentrePresenter instance =
        new VipCentrePresenter(modelProvider.get());
    VipCentrePresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    VipCentrePresenterMembersInjector.setApplication(instance, applicationProvider.get());
    VipCentrePresenterMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    VipCentrePresenterMembersInjector.setAppManager(instance, appManagerProvider.get());
    // rechargeModel is set last. The presenter is complete only once this line has run.
    VipCentrePresenterMembersInjector.setRechargeModel(instance, rechargeModelProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor. It resolves no provider until get() is called on the
   * returned factory.
   */
  public static VipCentrePresenterFactory create(
      Provider<VipCentreContract.VipCentreContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<RechargeModel> rechargeModelProvider) {
    return new VipCentrePresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, rechargeModelProvider);
  }
}
