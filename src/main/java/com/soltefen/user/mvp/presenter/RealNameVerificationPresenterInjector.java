/*
 * Fills four fields of an existing RealNameVerificationPresenter (error handler, application,
 * image loader and app manager), each by direct assignment with no checks, so a null argument
 * simply leaves the field null.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link RealNameVerificationPresenter}.
 */


public final class RealNameVerificationPresenterInjector {


  /**
   * The target field here is named errorHandler, unlike the m-prefixed names used by the other
   * presenters' injectors.
   */
  public static void injectErrorHandler(RealNameVerificationPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }


  public static void injectApplication(RealNameVerificationPresenter instance, Application application) {
    instance.application = application;
  }


  public static void injectImageLoader(RealNameVerificationPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }


  public static void injectAppManager(RealNameVerificationPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
