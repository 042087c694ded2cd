/*
 * Creates ShareQRCodePresenter instances. It constructs each with a
 * SettingContract2.ShareQRCodeContract view, then has ShareQRCodePresenterInjector assign the
 * error handler, application, image loader, app manager and OtherModel to its fields. Each get()
 * asks all six providers again and returns a new presenter. Because assignment follows
 * construction, the constructor cannot use those fields.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.SettingContract2;
import com.soltefen.user.mvp.model.OtherModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a {@link ShareQRCodePresenter} and injects its dependencies.
 */


public final class ShareQRCodePresenterFactory implements Factory<ShareQRCodePresenter> {
  /**
   * Provides the view the presenter is constructed with; its type is the ShareQRCodeContract
   * nested in SettingContract2.
   */
  private final Provider<SettingContract2.ShareQRCodeContract> contractProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the OtherModel, the only model this presenter receives.
   */
  private final Provider<OtherModel> otherModelProvider;

  /**
   * Saves the six providers; none is called here.
   */
  public ShareQRCodePresenterFactory(Provider<SettingContract2.ShareQRCodeContract> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<OtherModel> otherModelProvider) {
    this.contractProvider = contractProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.otherModelProvider = otherModelProvider;
  }

  @Override
  public ShareQRCodePresenter get() {
    // Construction must come before the injector calls, which write into this instance.
    ShareQRCodePresenter instance = new ShareQRCodePresenter(contractProvider.get());
    ShareQRCodePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ShareQRCodePresenterInjector.injectApplication(instance, applicationProvider.get());
    ShareQRCodePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ShareQRCodePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    ShareQRCodePresenterInjector.injectOtherModel(instance, otherModelProvider.get());
    // The presenter is returned once all five field writes are done.
    return instance;
  }

  /**
   * Static creator taking the six providers in constructor order.
   */
  public static ShareQRCodePresenterFactory create(Provider<SettingContract2.ShareQRCodeContract> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<OtherModel> otherModelProvider) {
    return new ShareQRCodePresenterFactory(contractProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, otherModelProvider);
  }
}
