/*
 * Writes six dependencies into an existing ReceiveAddressListPresenter, each static method
 * assigning one m-prefixed field directly with no checks or ordering.
 * ReceiveAddressListPresenterFactory calls all six right after constructing the presenter.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link ReceiveAddressListPresenter}.
 */


public final class ReceiveAddressListPresenterInjector {


  public static void injectErrorHandler(ReceiveAddressListPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }


  public static void injectApplication(ReceiveAddressListPresenter instance, Application application) {
    instance.mApplication = application;
  }


  public static void injectImageLoader(ReceiveAddressListPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }


  public static void injectAppManager(ReceiveAddressListPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }


  /**
   * Assigns mUserModel. As with every method here, a later call replaces the previous value.
   */
  public static void injectUserModel(ReceiveAddressListPresenter instance, UserModel userModel) {
    instance.mUserModel = userModel;
  }


  /**
   * Assigns mAdapter, the adapter the factory takes from its own provider.
   */
  public static void injectAdapter(ReceiveAddressListPresenter instance, ReceiveAddressAdapter adapter) {
    instance.mAdapter = adapter;
  }
}
