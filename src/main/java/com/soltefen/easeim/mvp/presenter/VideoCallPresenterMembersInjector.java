/*
 * Holds one static setter per VideoCallPresenter field, each assigning the given value directly.
 * VideoCallPresenterFactory calls all four after constructing the presenter, and null values are
 * stored unchecked.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VideoCallPresenterMembersInjector {
  public static void injectErrorHandler(VideoCallPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(VideoCallPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(VideoCallPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(VideoCallPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
