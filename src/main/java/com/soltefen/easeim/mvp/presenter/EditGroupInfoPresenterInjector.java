/*
 * Writes EditGroupInfoPresenter's dependencies straight into its same-package fields, one static
 * method per field, for EditGroupInfoPresenterFactory to call right after constructing the
 * presenter. No method checks its argument, so null is stored unchanged, and a repeat call
 * replaces the previous value.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditGroupInfoPresenterInjector {
  public static void injectErrorHandler(EditGroupInfoPresenter presenter, RxErrorHandler errorHandler) {
    presenter.mErrorHandler = errorHandler;
  }

  public static void injectApplication(EditGroupInfoPresenter presenter, Application application) {
    presenter.mApplication = application;
  }

  public static void injectImageLoader(EditGroupInfoPresenter presenter, ImageLoader imageLoader) {
    presenter.mImageLoader = imageLoader;
  }

  public static void injectAppManager(EditGroupInfoPresenter presenter, AppManager appManager) {
    presenter.mAppManager = appManager;
  }

  /**
   * The GroupModel goes into the presenter's mGroupModel field by plain reference assignment.
   */
  public static void injectGroupModel(EditGroupInfoPresenter presenter, GroupModel groupModel) {
    presenter.mGroupModel = groupModel;
  }
}
