/*
 * Static setters that MyTeamPresenterFactory uses to fill MyTeamPresenter's package-visible
 * dependency fields after construction. Each stores its argument as given, null included,
 * overwriting the previous value.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyTeamPresenterMembersInjector {
  public static void injectErrorHandler(MyTeamPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(MyTeamPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MyTeamPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MyTeamPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectUserModel(MyTeamPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * Writes to memberAdapter; this is the only setter here whose target field name does not match
   * its parameter.
   */
  public static void injectMemberListAdapter(MyTeamPresenter instance, MemberListAdapter memberListAdapter) {
    instance.memberAdapter = memberListAdapter;
  }
}
