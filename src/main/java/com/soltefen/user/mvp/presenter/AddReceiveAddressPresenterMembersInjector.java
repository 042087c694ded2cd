/*
 * Static helpers that store injected dependencies directly in the fields of an
 * AddReceiveAddressPresenter once it has been built. No state is kept here.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddReceiveAddressPresenterMembersInjector {
  /**
   * Writes to the field errorHandler, not rxErrorHandler as the other presenters' injectors do.
   * Renaming that field means changing this line.
   */
  public static void setErrorHandler(AddReceiveAddressPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(AddReceiveAddressPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(AddReceiveAddressPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(AddReceiveAddressPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * These assignments compile only while the target fields stay visible inside this package.
   * Arguments are stored unchanged, null included.
   */
  public static void setToolModel(AddReceiveAddressPresenter instance, ToolModel toolModel) {
    instance.toolModel = toolModel;
  }

  public static void setUserModel(AddReceiveAddressPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }
}
