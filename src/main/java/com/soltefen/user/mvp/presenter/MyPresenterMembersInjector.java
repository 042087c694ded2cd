/*
 * Gives MyPresenterFactory one static setter per injected dependency of MyPresenter. Each assigns
 * its argument to the same-named field without a null check, so that field must stay reachable
 * from this package.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyPresenterMembersInjector {
  public static void injectErrorHandler(MyPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(MyPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MyPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MyPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectUserModel(MyPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * This is the last call in MyPresenterFactory.get(), so settingModel is filled just before the
   * presenter is handed out.
   */
  public static void injectSettingModel(MyPresenter instance, SettingModel settingModel) {
    instance.settingModel = settingModel;
  }
}
