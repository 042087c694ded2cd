/*
 * Assigns dependencies into a constructed JoinedUserListPresenter through static setters that hold
 * no state. Field names differ from the setter names (rxErrorHandler, activeModel,
 * joinedUsersAdapter), so these setters are the one place that maps factory values to fields.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinedUserListPresenterInjector {
  public static void setErrorHandler(JoinedUserListPresenter instance,
      RxErrorHandler errorHandler) {
    // Assignment without checks, so null passes through unchanged.
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(JoinedUserListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(JoinedUserListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(JoinedUserListPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setModel(JoinedUserListPresenter instance, ActiveModel activeModel) {
    instance.activeModel = activeModel;
  }

  public static void setAdapter(JoinedUserListPresenter instance,
      JoinedUsersAdapter joinedUsersAdapter) {
    instance.joinedUsersAdapter = joinedUsersAdapter;
  }
}
