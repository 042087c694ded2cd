/*
 * Assigns six dependencies to an already constructed SearchMemberPresenter, one direct field write
 * per static method, with no checks and no required order among them. SearchMemberPresenterFactory
 * calls all six after building the presenter.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the injected dependencies to the fields of {@link SearchMemberPresenter}.
 */


public final class SearchMemberPresenterInjector {


  public static void injectErrorHandler(SearchMemberPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }


  public static void injectApplication(SearchMemberPresenter instance, Application application) {
    instance.mApplication = application;
  }


  public static void injectImageLoader(SearchMemberPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }


  public static void injectAppManager(SearchMemberPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }


  /**
   * Sets mUserModel; calling it again overwrites the field.
   */
  public static void injectUserModel(SearchMemberPresenter instance, UserModel userModel) {
    instance.mUserModel = userModel;
  }


  /**
   * Sets mAdapter to the member list adapter, so the presenter's field type must accept a
   * MemberListAdapter.
   */
  public static void injectAdapter(SearchMemberPresenter instance, MemberListAdapter adapter) {
    instance.mAdapter = adapter;
  }
}
