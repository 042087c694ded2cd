/*
 * Static setters that write a BalanceWithdrawalPresenter's injected fields one at a time, for use
 * by BalanceWithdrawalPresenterFactory after the presenter is constructed. Each method does a
 * single direct assignment with no check, so a null argument is stored as given, and the target
 * fields must be reachable from this package.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.RechargeModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BalanceWithdrawalPresenterMembersInjector {
  public static void injectRxErrorHandler(BalanceWithdrawalPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(BalanceWithdrawalPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(BalanceWithdrawalPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(BalanceWithdrawalPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The recharge model is the one field here beyond the error handler, application, image loader
   * and app manager.
   */
  public static void injectRechargeModel(BalanceWithdrawalPresenter instance,
      RechargeModel rechargeModel) {
    instance.rechargeModel = rechargeModel;
  }
}
