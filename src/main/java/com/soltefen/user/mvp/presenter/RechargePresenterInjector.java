/*
 * Assigns injected values to six fields of an existing RechargePresenter, one static method per
 * field. There is no validation, so a null value is stored as given. RechargePresenterFactory
 * invokes them in sequence after construction.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.RechargeModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link RechargePresenter}.
 */


public final class RechargePresenterInjector {


  public static void injectErrorHandler(RechargePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }


  public static void injectApplication(RechargePresenter instance, Application application) {
    instance.mApplication = application;
  }


  public static void injectImageLoader(RechargePresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }


  public static void injectAppManager(RechargePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }


  /**
   * Fills mCommonModel, so the presenter holds both this model and the RechargeModel set below.
   */
  public static void injectCommonModel(RechargePresenter instance, CommonModel commonModel) {
    instance.mCommonModel = commonModel;
  }


  /**
   * Fills mRechargeModel, the last field the factory sets.
   */
  public static void injectRechargeModel(RechargePresenter instance, RechargeModel rechargeModel) {
    instance.mRechargeModel = rechargeModel;
  }
}
