/*
 * Static setters for InviteCodeListPresenter's six injected fields, which
 * InviteCodeListPresenterFactory calls after the presenter is constructed. Each is a single direct
 * assignment with no check, so a null argument is stored as given.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InviteCodeListPresenterMembersInjector {
  public static void injectRxErrorHandler(InviteCodeListPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(InviteCodeListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(InviteCodeListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(InviteCodeListPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectUserModel(InviteCodeListPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * Stores the adapter obtained from the factory's adapter provider; the presenter receives its
   * list adapter through this field.
   */
  public static void injectInviteCodeAdapter(InviteCodeListPresenter instance,
      InviteCodeAdapter inviteCodeAdapter) {
    instance.inviteCodeAdapter = inviteCodeAdapter;
  }
}
