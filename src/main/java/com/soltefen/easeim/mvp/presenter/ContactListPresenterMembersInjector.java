/*
 * Writes the six injected dependencies of ContactListPresenter straight into its fields, one
 * static method per field, for the factory to call after construction. Each call overwrites the
 * field with the given reference, including null.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContactListPresenterMembersInjector {
  public static void injectErrorHandler(ContactListPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectApplication(ContactListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectImageLoader(ContactListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectAppManager(ContactListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectContactModel(ContactListPresenter instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  /**
   * The adapter setter writes the mAdapter field, which is where the presenter reads its list
   * adapter from.
   */
  public static void injectAdapter(ContactListPresenter instance, ContactListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
