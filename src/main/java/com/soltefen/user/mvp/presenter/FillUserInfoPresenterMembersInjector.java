/*
 * Static field setters for FillUserInfoPresenter, which FillUserInfoPresenterFactory calls once
 * the presenter exists. There are seven, one per injected field. Each assigns its argument
 * directly, so the fields must be visible within this package, and a null argument is stored as
 * is.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FillUserInfoPresenterMembersInjector {
  public static void injectRxErrorHandler(FillUserInfoPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(FillUserInfoPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(FillUserInfoPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(FillUserInfoPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * CommonModel and ToolModel come from the shared commonsdk model package, while UserModel below
   * comes from this module's model package.
   */
  public static void injectCommonModel(FillUserInfoPresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  public static void injectToolModel(FillUserInfoPresenter instance, ToolModel toolModel) {
    instance.toolModel = toolModel;
  }

  public static void injectUserModel(FillUserInfoPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }
}
