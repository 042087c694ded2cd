/*
 * Static setters that PersonalInfoPresenterFactory uses to assign PersonalInfoPresenter's injected
 * fields after construction. Each stores its argument unchecked, null included.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.PersonalInfoModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonalInfoPresenterMembersInjector {
  public static void injectErrorHandler(PersonalInfoPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(PersonalInfoPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PersonalInfoPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PersonalInfoPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The model goes into infoModel, the only field here whose name differs from its setter's.
   */
  public static void injectPersonalInfoModel(PersonalInfoPresenter instance, PersonalInfoModel personalInfoModel) {
    instance.infoModel = personalInfoModel;
  }
}
