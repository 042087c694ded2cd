/*
 * Static setters that write into a constructed ReleaseActivePresenter, one field per call, with no
 * checks or shared state. Setter and field names diverge: setErrorHandler fills rxErrorHandler,
 * setModel fills activeModel and setAdapter fills mediaAdapter. A field rename is absorbed here,
 * and the factory stays unchanged.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReleaseActivePresenterInjector {
  public static void setErrorHandler(ReleaseActivePresenter instance,
      RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(ReleaseActivePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ReleaseActivePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ReleaseActivePresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setToolModel(ReleaseActivePresenter instance, ToolModel toolModel) {
    instance.toolModel = toolModel;
  }

  public static void setCommonModel(ReleaseActivePresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  public static void setModel(ReleaseActivePresenter instance, ActiveModel activeModel) {
    instance.activeModel = activeModel;
  }

  public static void setAdapter(ReleaseActivePresenter instance, AddMediaAdapter mediaAdapter) {
    // Any value, including null, is stored in mediaAdapter as given.
    instance.mediaAdapter = mediaAdapter;
  }
}
