/*
 * Places GroupUserListPresenter's dependencies directly into its same-package, non-private fields,
 * one static method per field. GroupUserListPresenterFactory invokes each method after
 * constructing the presenter. No argument is checked, so a null is stored as given, and a repeated
 * call overwrites the earlier value.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupUserListPresenterInjector {
  public static void injectErrorHandler(GroupUserListPresenter presenter,
      RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectApplication(GroupUserListPresenter presenter,
      Application application) {
    presenter.application = application;
  }

  public static void injectImageLoader(GroupUserListPresenter presenter,
      ImageLoader imageLoader) {
    presenter.imageLoader = imageLoader;
  }

  public static void injectAppManager(GroupUserListPresenter presenter,
      AppManager appManager) {
    presenter.appManager = appManager;
  }

  /**
   * GroupModel goes into the field named model.
   */
  public static void injectGroupModel(GroupUserListPresenter presenter,
      GroupModel groupModel) {
    presenter.model = groupModel;
  }

  /**
   * The adapter is stored by reference in the field named adapter.
   */
  public static void injectGroupUserListAdapter(GroupUserListPresenter presenter,
      GroupUserListAdapter adapter) {
    presenter.adapter = adapter;
  }
}
