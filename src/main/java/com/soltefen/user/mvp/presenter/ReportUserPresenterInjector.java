/*
 * Sets seven fields of an existing ReportUserPresenter, one static method each, by direct
 * assignment without null checks, so whatever value arrives is stored. ReportUserPresenterFactory
 * calls them in the order declared here right after constructing the presenter.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link ReportUserPresenter}.
 */


public final class ReportUserPresenterInjector {


  /**
   * Writes mErrorHandler. That field must stay non-private for this package-level assignment to
   * compile.
   */
  public static void injectErrorHandler(ReportUserPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }


  public static void injectApplication(ReportUserPresenter instance, Application application) {
    instance.mApplication = application;
  }


  public static void injectImageLoader(ReportUserPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }


  public static void injectAppManager(ReportUserPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }


  /**
   * This method and the next two fill the three model fields: mCommonModel, mToolModel and
   * mUserModel.
   */
  public static void injectCommonModel(ReportUserPresenter instance, CommonModel commonModel) {
    instance.mCommonModel = commonModel;
  }


  public static void injectToolModel(ReportUserPresenter instance, ToolModel toolModel) {
    instance.mToolModel = toolModel;
  }


  public static void injectUserModel(ReportUserPresenter instance, UserModel userModel) {
    instance.mUserModel = userModel;
  }
}
