/*
 * Stores dependencies into an AboutUsPresenter that already exists, one static method per field,
 * each a plain assignment with no null check and no order between them. It suits a caller that
 * builds the presenter first and then fills it in, as the factories alongside do for other
 * presenters.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.SettingModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link AboutUsPresenter}.
 */


public final class AboutUsPresenterInjector {


  /**
   * Writes the presenter's rxErrorHandler field directly, so that field must stay visible to this
   * package.
   */
  public static void injectErrorHandler(AboutUsPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }


  public static void injectApplication(AboutUsPresenter instance, Application application) {
    instance.application = application;
  }


  public static void injectImageLoader(AboutUsPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }


  public static void injectAppManager(AboutUsPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }


  public static void injectCommonModel(AboutUsPresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }


  public static void injectSettingModel(AboutUsPresenter instance, SettingModel settingModel) {
    instance.settingModel = settingModel;
  }
}
