/*
 * Static setters that each assign one of LoginPresenter's six package-private @Inject fields on a
 * given instance. LoginPresenter_Factory calls them one after another right after constructing the
 * presenter. They do no checks, so a null argument leaves that field null. imService is not among
 * them because ARouter fills it.
 */
package com.soltefen.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.login.mvp.model.LoginModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterInjector {
  public static void injectErrorHandler(LoginPresenter target, RxErrorHandler errorHandler) {
    target.errorHandler = errorHandler;
  }

  public static void injectApplication(LoginPresenter target, Application application) {
    target.application = application;
  }

  public static void injectImageLoader(LoginPresenter target, ImageLoader imageLoader) {
    target.imageLoader = imageLoader;
  }

  public static void injectAppManager(LoginPresenter target, AppManager appManager) {
    target.appManager = appManager;
  }

  public static void injectCommonModel(LoginPresenter target, CommonModel commonModel) {
    target.commonModel = commonModel;
  }

  public static void injectLoginModel(LoginPresenter target, LoginModel loginModel) {
    target.loginModel = loginModel;
  }
}
