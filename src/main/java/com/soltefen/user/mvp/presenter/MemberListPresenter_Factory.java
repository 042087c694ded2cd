/*
 * Creates MemberListPresenter for Dagger. The view provider feeds the constructor, and six more
 * providers fill the presenter's error handler, application, image loader, app manager, user model
 * and adapter fields. Each get() call builds a new presenter and calls every provider once, so
 * whether instances are shared depends only on the providers given.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberListPresenter_Factory implements Factory<MemberListPresenter> {
  /**
   * Supplies the constructor argument; the other six providers are used only for field assignment.
   */
  private final Provider<MemberListContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<MemberListAdapter> adapterProvider;

  public MemberListPresenter_Factory(Provider<MemberListContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<MemberListAdapter> adapterProvider) {
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MemberListPresenter get() {
    // Fields are assigned after this line, so the constructor sees them as null.
    MemberListPresenter instance = new MemberListPresenter(viewProvider.get());
    // The target field names (rxErrorHandler, adapter) must match the presenter's fields, or this
    // file stops compiling.
    instance.rxErrorHandler = rxErrorHandlerProvider.get();
    instance.application = applicationProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.appManager = appManagerProvider.get();
    instance.userModel = userModelProvider.get();
    // This adapter instance is the one the presenter will fill, so the view must show the same
    // instance for loaded data to appear.
    instance.adapter = adapterProvider.get();
    return instance;
  }

  /**
   * Same providers in the same order as the constructor; it only wraps construction.
   */
  public static MemberListPresenter_Factory create(Provider<MemberListContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<MemberListAdapter> adapterProvider) {
    return new MemberListPresenter_Factory(viewProvider, rxErrorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider, userModelProvider, adapterProvider);
  }
}
