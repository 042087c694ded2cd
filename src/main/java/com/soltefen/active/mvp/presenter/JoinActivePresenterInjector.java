/*
 * Static setters that fill the fields of a JoinActivePresenter after construction. Several write
 * to fields with other names: setErrorHandler writes rxErrorHandler and setModel writes
 * activeModel. Renaming a presenter field therefore means changing the setter here, not the
 * factory.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinActivePresenterInjector {
  public static void setErrorHandler(JoinActivePresenter instance, RxErrorHandler errorHandler) {
    // The target field is rxErrorHandler, not errorHandler as in ActivePresenter or
    // HotActivePresenter.
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(JoinActivePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(JoinActivePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(JoinActivePresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setCommonModel(JoinActivePresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  public static void setToolModel(JoinActivePresenter instance, ToolModel toolModel) {
    instance.toolModel = toolModel;
  }

  public static void setModel(JoinActivePresenter instance, ActiveModel activeModel) {
    instance.activeModel = activeModel;
  }
}
