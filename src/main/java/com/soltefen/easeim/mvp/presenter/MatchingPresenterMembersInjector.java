/*
 * Sets the six field dependencies on a MatchingPresenter, with one static setter per field that
 * assigns the given value directly. MatchingPresenterFactory calls them right after construction.
 * Because they write fields directly, those fields must be visible within this package.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.MatchingModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MatchingPresenterMembersInjector {
  /**
   * No null check is made: a null argument is stored as is.
   */
  public static void injectErrorHandler(MatchingPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(MatchingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MatchingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MatchingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectCommonModel(MatchingPresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  public static void injectMatchingModel(MatchingPresenter instance, MatchingModel matchingModel) {
    instance.matchingModel = matchingModel;
  }
}
