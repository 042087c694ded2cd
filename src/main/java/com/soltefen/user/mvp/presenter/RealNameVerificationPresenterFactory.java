/*
 * Builds RealNameVerificationPresenter objects for Dagger with the fewest dependencies among these
 * factories: the view plus four framework services, and no model or adapter. get() constructs the
 * presenter around the view. It then passes the error handler, application, image loader and app
 * manager to static methods of RealNameVerificationPresenterInjector. Each call produces a new
 * presenter and asks every provider again.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerificationPresenterFactory implements Factory<RealNameVerificationPresenter> {
  private final Provider<RealNameVerificationContract.RealNameContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the five providers without calling or checking them.
   */
  public RealNameVerificationPresenterFactory(
      Provider<RealNameVerificationContract.RealNameContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public RealNameVerificationPresenter get() {
    // Only the view is available while the presenter's constructor runs.
    RealNameVerificationPresenter instance = new RealNameVerificationPresenter(viewProvider.get());
    // These setters come from RealNameVerificationPresenterInjector, whose name differs from the
    // MembersInjector pattern of the other factories; search for that name when tracing injection.
    RealNameVerificationPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RealNameVerificationPresenterInjector.injectApplication(instance, applicationProvider.get());
    RealNameVerificationPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RealNameVerificationPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static RealNameVerificationPresenterFactory create(
      Provider<RealNameVerificationContract.RealNameContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Static wrapper that keeps the constructor's argument order.
    return new RealNameVerificationPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
