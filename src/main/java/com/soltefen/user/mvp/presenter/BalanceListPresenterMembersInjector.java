/*
 * Static helpers that assign dependencies straight to the fields of a BalanceListPresenter after
 * it has been constructed. The class holds no state.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BalanceListPresenterMembersInjector {
  public static void setApplication(BalanceListPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The adapter goes into the field named recordAdapter. The factory calls this setter last,
   * although it is declared second here.
   */
  public static void setBalanceRecordAdapter(BalanceListPresenter instance,
      BalanceRecordAdapter recordAdapter) {
    instance.recordAdapter = recordAdapter;
  }

  /**
   * Writes errorHandler, not rxErrorHandler. Each of these direct assignments needs its target
   * field to stay visible within this package.
   */
  public static void setErrorHandler(BalanceListPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setUserModel(BalanceListPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void setImageLoader(BalanceListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(BalanceListPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
