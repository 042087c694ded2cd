/*
 * Static setters that store five dependencies directly in the fields of a
 * ShowAlbumImagesPresenter. The class holds no state, and each value is written exactly as passed.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShowAlbumImagesMembersInjector {
  /**
   * The error handler goes to the field rxErrorHandler. These direct writes need every target
   * field to be visible within this package.
   */
  public static void setErrorHandler(ShowAlbumImagesPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(ShowAlbumImagesPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ShowAlbumImagesPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ShowAlbumImagesPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * userModel is assigned like the other fields. Whoever calls these setters decides their order.
   */
  public static void setUserModel(ShowAlbumImagesPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }
}
