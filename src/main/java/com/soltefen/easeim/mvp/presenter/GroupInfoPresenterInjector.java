/*
 * Assigns GroupInfoPresenter dependencies directly to its non-private, same-package fields, one
 * static method per field, as GroupInfoPresenterFactory does right after construction. Values,
 * including null, are stored without checks and overwrite any earlier one.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupInfoPresenterInjector {
  public static void injectErrorHandler(GroupInfoPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectApplication(GroupInfoPresenter presenter, Application application) {
    presenter.application = application;
  }

  public static void injectImageLoader(GroupInfoPresenter presenter, ImageLoader imageLoader) {
    presenter.imageLoader = imageLoader;
  }

  public static void injectAppManager(GroupInfoPresenter presenter, AppManager appManager) {
    presenter.appManager = appManager;
  }

  /**
   * The GroupModel is stored in the presenter field called model.
   */
  public static void injectGroupModel(GroupInfoPresenter presenter, GroupModel groupModel) {
    presenter.model = groupModel;
  }
}
