/*
 * Writes GroupListPresenter's seven dependencies straight into its fields, which must be
 * non-private and in this package for the assignments to compile. GroupListPresenterFactory calls
 * every method once on each new presenter, after the constructor. Nothing is validated, so null is
 * stored as given and a second call replaces the first value.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupListPresenterInjector {
  public static void injectErrorHandler(GroupListPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectApplication(GroupListPresenter presenter, Application application) {
    presenter.application = application;
  }

  public static void injectImageLoader(GroupListPresenter presenter, ImageLoader imageLoader) {
    presenter.imageLoader = imageLoader;
  }

  public static void injectAppManager(GroupListPresenter presenter, AppManager appManager) {
    presenter.appManager = appManager;
  }

  public static void injectGroupModel(GroupListPresenter presenter, GroupModel groupModel) {
    presenter.groupModel = groupModel;
  }

  public static void injectConversationModel(GroupListPresenter presenter,
      ConversationModel conversationModel) {
    presenter.conversationModel = conversationModel;
  }

  /**
   * Stores the ConversationListAdapter in the field named adapter; the presenter keeps the exact
   * reference passed in.
   */
  public static void injectAdapter(GroupListPresenter presenter,
      ConversationListAdapter adapter) {
    presenter.adapter = adapter;
  }
}
