/*
 * Holds one static setter per dependency of ModifyMemberInfoPresenter, each writing its argument
 * straight into the presenter's same-named field, so those fields must stay visible within this
 * package. ModifyMemberInfoPresenterFactory calls them right after construction, and each stores
 * any value, null included, without checks, replacing what the field held.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ModifyMemberInfoPresenterMembersInjector {
  /**
   * A null instance throws NullPointerException here; a null handler is simply stored.
   */
  public static void injectErrorHandler(ModifyMemberInfoPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(ModifyMemberInfoPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(ModifyMemberInfoPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(ModifyMemberInfoPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectUserModel(ModifyMemberInfoPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectToolModel(ModifyMemberInfoPresenter instance, ToolModel toolModel) {
    instance.toolModel = toolModel;
  }

  public static void injectCommonModel(ModifyMemberInfoPresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  /**
   * This is the last setter the factory calls, so settingModel is the final field filled before
   * the presenter is returned.
   */
  public static void injectSettingModel(ModifyMemberInfoPresenter instance, SettingModel settingModel) {
    instance.settingModel = settingModel;
  }
}
