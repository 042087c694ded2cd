/*
 * Static setters that each assign one dependency to a field of an ActiveListPresenter, so a
 * factory in the same package can fill fields after construction. They keep no state and can be
 * called in any order.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ActiveListPresenterInjector {
  public static void setErrorHandler(ActiveListPresenter instance,
      RxErrorHandler errorHandler) {
    // Writes the field directly, so it needs package access to ActiveListPresenter, and it stores
    // null without complaint.
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(ActiveListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(ActiveListPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(ActiveListPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setModel(ActiveListPresenter instance, ActiveModel model) {
    instance.model = model;
  }

  public static void setAdapter(ActiveListPresenter instance, ActiveListAdapter adapter) {
    instance.adapter = adapter;
  }
}
