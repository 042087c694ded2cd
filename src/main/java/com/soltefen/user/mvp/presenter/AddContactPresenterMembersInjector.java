/*
 * Static helpers that write dependencies straight into the fields of an AddContactPresenter once
 * its constructor has returned. The class holds no state of its own.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.AddContactModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddContactPresenterMembersInjector {
  /**
   * These direct field writes need the target fields to be visible within the package. Making
   * rxErrorHandler, application, imageLoader, appManager or contactModel private would stop this
   * class compiling.
   */
  public static void setErrorHandler(AddContactPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(AddContactPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(AddContactPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(AddContactPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The value lands in the field named contactModel, which differs from this setter's name.
   */
  public static void setAddContactModel(AddContactPresenter instance, AddContactModel contactModel) {
    instance.contactModel = contactModel;
  }
}
