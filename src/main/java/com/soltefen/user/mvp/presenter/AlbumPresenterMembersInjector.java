/*
 * Static field setters used after an AlbumPresenter has been constructed. The order in which they
 * are declared here has no effect, because the factory decides the call order.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlbumPresenterMembersInjector {
  /**
   * Stores the adapter in the field named albumAdapter. That field, like the others set here, must
   * remain visible in this package for the assignment to compile.
   */
  public static void setAlbumListAdapter(AlbumPresenter instance, AlibumListAdapter albumAdapter) {
    instance.albumAdapter = albumAdapter;
  }

  public static void setApplication(AlbumPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setErrorHandler(AlbumPresenter instance, RxErrorHandler errorHandler) {
    // Targets the field errorHandler rather than rxErrorHandler. The value is stored as given,
    // without any check.
    instance.errorHandler = errorHandler;
  }

  public static void setUserModel(AlbumPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void setImageLoader(AlbumPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(AlbumPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
