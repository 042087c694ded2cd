/*
 * Static field setters used after an ActivePresenter is constructed. Each copies one reference
 * into a presenter field visible to this package, with no checks and no shared state, so call
 * order does not matter.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ActivePresenterInjector {
  public static void setErrorHandler(ActivePresenter instance, RxErrorHandler errorHandler) {
    // Direct field assignment, so ActivePresenter must expose this field to the package.
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(ActivePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ActivePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ActivePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setModel(ActivePresenter instance, ActiveModel model) {
    instance.model = model;
  }
}
