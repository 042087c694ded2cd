/*
 * Writes InviteMessageListPresenter's dependencies directly into its fields, which are non-private
 * and share this package. InviteMessageListPresenterFactory calls each method once per new
 * presenter, after construction. Arguments are not validated; null is stored unchanged and a
 * second call overwrites the previous value.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.InviteMessageModel;
import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InviteMessageListPresenterInjector {
  public static void injectErrorHandler(InviteMessageListPresenter presenter,
      RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectApplication(InviteMessageListPresenter presenter,
      Application application) {
    presenter.application = application;
  }

  public static void injectImageLoader(InviteMessageListPresenter presenter,
      ImageLoader imageLoader) {
    presenter.imageLoader = imageLoader;
  }

  public static void injectAppManager(InviteMessageListPresenter presenter,
      AppManager appManager) {
    presenter.appManager = appManager;
  }

  /**
   * The model lands in the field inviteMessageModel, unlike the generic model field used by some
   * other presenters here.
   */
  public static void injectInviteMessageModel(InviteMessageListPresenter presenter,
      InviteMessageModel inviteMessageModel) {
    presenter.inviteMessageModel = inviteMessageModel;
  }

  /**
   * Stores the adapter reference in the field adapter.
   */
  public static void injectInviteMessageListAdapter(InviteMessageListPresenter presenter,
      InviteMessageListAdapter adapter) {
    presenter.adapter = adapter;
  }
}
