/*
 * Assembles a LoginPresenter for the injection graph from seven providers. The view goes to the
 * constructor, and the other six values are fetched and written through LoginPresenterInjector.
 * Each get() builds a new presenter and asks every provider again, so any sharing comes from the
 * providers passed in and not from this class.
 */
package com.soltefen.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.model.LoginModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The only provider whose value reaches the constructor; the other six are applied after
   * construction.
   */
  private final Provider<LoginContract.LoginView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<LoginModel> loginModelProvider;

  /**
   * The providers are only stored here, so nothing is resolved until get() runs.
   */
  public LoginPresenter_Factory(Provider<LoginContract.LoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider, Provider<LoginModel> loginModelProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.loginModelProvider = loginModelProvider;
  }

  @Override
  public LoginPresenter get() {
    // The constructor runs ARouter injection before any setter below, so imService is set first
    // and the six injected fields are null during construction.
    LoginPresenter presenter = new LoginPresenter(viewProvider.get());
    // Each setter only assigns its own field, so this order creates no dependency between the
    // values.
    LoginPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    LoginPresenterInjector.injectApplication(presenter, applicationProvider.get());
    LoginPresenterInjector.injectImageLoader(presenter, imageLoaderProvider.get());
    LoginPresenterInjector.injectAppManager(presenter, appManagerProvider.get());
    LoginPresenterInjector.injectCommonModel(presenter, commonModelProvider.get());
    LoginPresenterInjector.injectLoginModel(presenter, loginModelProvider.get());
    return presenter;
  }

  /**
   * Static entry point that takes the same seven providers as the constructor.
   */
  public static LoginPresenter_Factory create(Provider<LoginContract.LoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider, Provider<LoginModel> loginModelProvider) {
    return new LoginPresenter_Factory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, loginModelProvider);
  }
}
