/*
 * Sets the seven field-injected dependencies of ConversationListPresenter, one static method per
 * field, for the factory to call after construction. Each method only assigns the reference it is
 * given, null included, and repeated calls replace the previous value.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConversationListPresenterMembersInjector {
  public static void injectErrorHandler(
      ConversationListPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectApplication(ConversationListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectImageLoader(
      ConversationListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectAppManager(
      ConversationListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectContactModel(
      ConversationListPresenter instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  /**
   * Writes mConversationModel, separate from mContactModel, so the presenter holds both models at
   * once.
   */
  public static void injectConversationModel(
      ConversationListPresenter instance, ConversationModel mConversationModel) {
    instance.mConversationModel = mConversationModel;
  }

  /**
   * The adapter lands in mConversationAdapter, not a field named mAdapter as in the contact list
   * presenter.
   */
  public static void injectAdapter(
      ConversationListPresenter instance, ConversationListAdapter mConversationAdapter) {
    instance.mConversationAdapter = mConversationAdapter;
  }
}
