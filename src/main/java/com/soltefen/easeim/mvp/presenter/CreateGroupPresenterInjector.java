/*
 * Assigns each CreateGroupPresenter dependency by writing straight to the presenter's fields,
 * which works because the presenter sits in the same package and those fields are not private.
 * CreateGroupPresenterFactory calls these methods after construction; they do no null checks, so a
 * null argument is stored as is.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CreateGroupPresenterInjector {
  /**
   * Overwrites any earlier value, so calling it again later replaces the handler on a live
   * presenter.
   */
  public static void injectErrorHandler(CreateGroupPresenter presenter, RxErrorHandler errorHandler) {
    presenter.mErrorHandler = errorHandler;
  }

  public static void injectApplication(CreateGroupPresenter presenter, Application application) {
    presenter.mApplication = application;
  }

  public static void injectImageLoader(CreateGroupPresenter presenter, ImageLoader imageLoader) {
    presenter.mImageLoader = imageLoader;
  }

  public static void injectAppManager(CreateGroupPresenter presenter, AppManager appManager) {
    presenter.mAppManager = appManager;
  }

  public static void injectCommonModel(CreateGroupPresenter presenter, CommonModel commonModel) {
    presenter.mCommonModel = commonModel;
  }

  public static void injectGroupModel(CreateGroupPresenter presenter, GroupModel groupModel) {
    presenter.mGroupModel = groupModel;
  }
}
