/*
 * Static setters for HomePresenter's six injected fields, one assignment each, which
 * HomePresenterFactory calls right after it constructs the presenter. No value is checked, so a
 * null from a provider is stored unchanged. The fields must be accessible from this package for
 * these writes to compile.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.HomeModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenterMembersInjector {
  public static void injectRxErrorHandler(HomePresenter instance, RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(HomePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(HomePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(HomePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectCommonModel(HomePresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  /**
   * HomeModel is set here as a field, separately from the contract model the presenter receives in
   * its constructor.
   */
  public static void injectHomeModel(HomePresenter instance, HomeModel homeModel) {
    instance.homeModel = homeModel;
  }
}
