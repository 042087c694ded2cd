/*
 * Static setters that assign injected dependencies directly to the fields of an AddFriendPresenter
 * after construction. No state is kept in this class.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddFriendPresenterMembersInjector {
  /**
   * Plain field writes from another class work only while the presenter's fields stay visible in
   * this package. Each argument is stored as given, with no check.
   */
  public static void setErrorHandler(AddFriendPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(AddFriendPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(AddFriendPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(AddFriendPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setUserModel(AddFriendPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }
}
