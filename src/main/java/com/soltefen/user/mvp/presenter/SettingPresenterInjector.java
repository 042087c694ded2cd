/*
 * Writes six dependencies into an existing SettingPresenter. Each static method is a single direct
 * field assignment with no validation, so a null is stored as is. SettingPresenterFactory invokes
 * them right after construction.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link SettingPresenter}.
 */


public final class SettingPresenterInjector {


  public static void injectErrorHandler(SettingPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }


  public static void injectApplication(SettingPresenter instance, Application application) {
    instance.mApplication = application;
  }


  public static void injectImageLoader(SettingPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }


  public static void injectAppManager(SettingPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }


  /**
   * Fills mSettingModel, one of the presenter's two model fields.
   */
  public static void injectSettingModel(SettingPresenter instance, SettingModel settingModel) {
    instance.mSettingModel = settingModel;
  }


  /**
   * Fills mUserModel, the second model field, which the factory sets last.
   */
  public static void injectUserModel(SettingPresenter instance, UserModel userModel) {
    instance.mUserModel = userModel;
  }
}
