/*
 * Assigns BigImagePresenter's four injected fields (error handler, application, image loader and
 * app manager), with one static method per field. BigImagePresenterFactory calls them right after
 * constructing the presenter, and each one stores its argument as given with no null check.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BigImagePresenterMembersInjector {
  public static void injectRxErrorHandler(BigImagePresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(BigImagePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(BigImagePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(BigImagePresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }
}
