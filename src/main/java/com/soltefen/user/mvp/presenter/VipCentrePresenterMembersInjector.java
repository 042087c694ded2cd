/*
 * Static helpers that assign injected dependencies directly to the fields of a VipCentrePresenter
 * after it has been constructed. The class has no state of its own.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.RechargeModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipCentrePresenterMembersInjector {
  /**
   * Writes the field rxErrorHandler. Like the other assignments here, it compiles only while that
   * field remains visible in this package.
   */
  public static void setErrorHandler(VipCentrePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(VipCentrePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(VipCentrePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(VipCentrePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * Stores the argument in rechargeModel without checking it, so a null from the provider reaches
   * the presenter unchanged.
   */
  public static void setRechargeModel(VipCentrePresenter instance, RechargeModel rechargeModel) {
    instance.rechargeModel = rechargeModel;
  }
}
