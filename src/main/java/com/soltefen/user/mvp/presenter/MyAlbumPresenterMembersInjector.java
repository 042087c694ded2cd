/*
 * Static setters that write each of MyAlbumPresenter's injected dependencies directly into its
 * package-visible fields. MyAlbumPresenterFactory calls them in a fixed order right after the
 * presenter is constructed. Values, null included, are stored without checks and replace earlier
 * contents.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyAlbumPresenterMembersInjector {
  public static void injectErrorHandler(MyAlbumPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(MyAlbumPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MyAlbumPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MyAlbumPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectCommonModel(MyAlbumPresenter instance, CommonModel commonModel) {
    instance.commonModel = commonModel;
  }

  public static void injectToolModel(MyAlbumPresenter instance, ToolModel toolModel) {
    instance.toolModel = toolModel;
  }

  public static void injectUserModel(MyAlbumPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  /**
   * This is the only setter here whose target field name differs from its parameter: the adapter
   * lands in albumAdapter, so code reading the adapter must use that field.
   */
  public static void injectAlbumEditAdapter(MyAlbumPresenter instance, AlibumEditAdapter albumEditAdapter) {
    instance.albumAdapter = albumEditAdapter;
  }
}
