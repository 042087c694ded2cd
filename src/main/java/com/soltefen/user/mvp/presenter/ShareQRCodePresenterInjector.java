/*
 * Assigns five dependencies to an existing ShareQRCodePresenter by direct field writes, one per
 * static method. There are no checks, so null values are stored unchanged.
 * ShareQRCodePresenterFactory calls them after construction.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.OtherModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link ShareQRCodePresenter}.
 */


public final class ShareQRCodePresenterInjector {


  /**
   * Sets mErrorHandler, so that field must remain accessible from this package.
   */
  public static void injectErrorHandler(ShareQRCodePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }


  public static void injectApplication(ShareQRCodePresenter instance, Application application) {
    instance.mApplication = application;
  }


  public static void injectImageLoader(ShareQRCodePresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }


  public static void injectAppManager(ShareQRCodePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }


  /**
   * Sets mOtherModel, the only model field this injector fills.
   */
  public static void injectOtherModel(ShareQRCodePresenter instance, OtherModel otherModel) {
    instance.mOtherModel = otherModel;
  }
}
