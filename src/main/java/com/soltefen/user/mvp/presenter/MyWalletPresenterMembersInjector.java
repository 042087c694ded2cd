/*
 * Static setters through which MyWalletPresenterFactory fills MyWalletPresenter's injected fields
 * directly, so those fields must stay visible in this package. No value is checked, and each call
 * replaces the field's current content.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyWalletPresenterMembersInjector {
  public static void injectErrorHandler(MyWalletPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(MyWalletPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MyWalletPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MyWalletPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectRechargeModel(MyWalletPresenter instance, RechargeModel rechargeModel) {
    instance.rechargeModel = rechargeModel;
  }

  /**
   * The adapter is stored in coinAdapter, a field name that differs from this setter's, so keep
   * both in step when renaming.
   */
  public static void injectCoinRechargeAdapter(MyWalletPresenter instance, CoinRechargeAdapter coinRechargeAdapter) {
    instance.coinAdapter = coinRechargeAdapter;
  }
}
