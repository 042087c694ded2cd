/*
 * Static assignment helpers that fill injected fields on an AddPhrasePresenter after it has been
 * constructed. The class has no fields of its own.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.SettingModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddPhrasePresenterMembersInjector {
  /**
   * Assigning the field directly needs rxErrorHandler and the other target fields to be
   * non-private and in this package. The argument is stored exactly as passed.
   */
  public static void setErrorHandler(AddPhrasePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  public static void setApplication(AddPhrasePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(AddPhrasePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(AddPhrasePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void setSettingModel(AddPhrasePresenter instance, SettingModel settingModel) {
    instance.settingModel = settingModel;
  }
}
