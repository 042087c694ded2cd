/*
 * Builds a fully wired RegisterPresenter for dependency injection. Each call to get() draws one
 * value from every provider, builds the presenter with the view, and then sets the other six
 * collaborators through RegisterPresenterInjector's static setters. create is a static entry point
 * that does the same as the constructor. Because those six fields are assigned only after
 * construction, RegisterPresenter's constructor cannot rely on errorHandler, application,
 * imageLoader, appManager, commonModel or loginModel.
 */
package com.soltefen.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.login.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  /**
   * Despite its name, this provider supplies the RegisterView, which is the only value passed to
   * the presenter's constructor.
   */
  private final Provider<RegisterContract.RegisterView> contractModelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<com.soltefen.login.mvp.model.LoginModel> loginModelProvider;

  public RegisterPresenterFactory(
      Provider<RegisterContract.RegisterView> contractModelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<com.soltefen.login.mvp.model.LoginModel> loginModelProvider) {
    this.contractModelProvider = contractModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The presenter must be built first, since every setter below writes into an existing
    // instance. Each get() on this factory creates a new RegisterPresenter and calls get() on
    // every provider again.
    RegisterPresenter instance = new RegisterPresenter(contractModelProvider.get());
    // The setters run in a fixed order, but none reads another field, so their order does not
    // matter as long as all six run before the instance is returned.
    RegisterPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    RegisterPresenterInjector.setApplication(instance, applicationProvider.get());
    RegisterPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    RegisterPresenterInjector.setAppManager(instance, appManagerProvider.get());
    RegisterPresenterInjector.setCommonModel(instance, commonModelProvider.get());
    RegisterPresenterInjector.setLoginModel(instance, loginModelProvider.get());
    return instance;
  }

  /**
   * Takes the same arguments in the same order as the constructor and only wraps it.
   */
  public static RegisterPresenterFactory create(
      Provider<RegisterContract.RegisterView> contractModelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<com.soltefen.login.mvp.model.LoginModel> loginModelProvider) {
    return new RegisterPresenterFactory(contractModelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, loginModelProvider);
  }
}
