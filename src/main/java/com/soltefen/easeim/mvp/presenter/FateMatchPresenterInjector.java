/*
 * Sets FateMatchPresenter's dependencies by assigning directly to its fields, which are reachable
 * because both classes share a package and the fields are not private. FateMatchPresenterFactory
 * calls each method once per new presenter, after construction. Arguments are stored without null
 * checks, and a later call overwrites the earlier value.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.FateMatchModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FateMatchPresenterInjector {
  public static void injectErrorHandler(FateMatchPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectApplication(FateMatchPresenter presenter, Application application) {
    presenter.application = application;
  }

  public static void injectImageLoader(FateMatchPresenter presenter, ImageLoader imageLoader) {
    presenter.imageLoader = imageLoader;
  }

  public static void injectAppManager(FateMatchPresenter presenter, AppManager appManager) {
    presenter.appManager = appManager;
  }

  /**
   * The FateMatchModel lands in the presenter's field named model, not one named after its type.
   */
  public static void injectFateMatchModel(FateMatchPresenter presenter,
      FateMatchModel fateMatchModel) {
    presenter.model = fateMatchModel;
  }

  public static void injectCommonModel(FateMatchPresenter presenter,
      CommonModel commonModel) {
    presenter.commonModel = commonModel;
  }
}
