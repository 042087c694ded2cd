/*
 * Static helpers that assign each dependency into the matching field of an existing
 * HotActivePresenter. They share no state and perform no checks, and the presenter fields they
 * touch must be visible within this package.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HotActivePresenterInjector {
  public static void setErrorHandler(HotActivePresenter instance, RxErrorHandler errorHandler) {
    // A later call with another value simply overwrites the field.
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(HotActivePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(HotActivePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(HotActivePresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setModel(HotActivePresenter instance, ActiveModel model) {
    instance.model = model;
  }
}
