/*
 * Static setters for GiftRecordListPresenter's six injected fields, used by
 * GiftRecordListPresenterFactory after construction. Each performs one direct assignment with no
 * check, so whatever the provider returned, null included, ends up in the field.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GiftRecordListPresenterMembersInjector {
  public static void injectRxErrorHandler(GiftRecordListPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(GiftRecordListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(GiftRecordListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(GiftRecordListPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectUserModel(GiftRecordListPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * The adapter passed in here is the one the factory got from its adapter provider for this
   * particular presenter.
   */
  public static void injectGiftRecordListAdapter(GiftRecordListPresenter instance,
      GiftRecordListAdapter giftRecordListAdapter) {
    instance.giftRecordListAdapter = giftRecordListAdapter;
  }
}
