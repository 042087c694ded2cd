/*
 * Assigns injected collaborators straight into RegisterPresenter's fields, with one static setter
 * per field, so those fields must be visible within this package. RegisterPresenterFactory calls
 * every setter once, right after construction. No setter checks its argument, so a null simply
 * overwrites the field.
 */
package com.soltefen.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterPresenterInjector {
  public static void setErrorHandler(RegisterPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(RegisterPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(RegisterPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(RegisterPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setCommonModel(RegisterPresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  /**
   * Like the other setters, calling this a second time replaces the earlier value.
   */
  public static void setLoginModel(RegisterPresenter instance,
      com.soltefen.login.mvp.model.LoginModel loginModel) {
    instance.loginModel = loginModel;
  }
}
