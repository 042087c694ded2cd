/*
 * Creates MemberInfoPresenter for Dagger. The view goes to the constructor, and seven further
 * dependencies (error handler, application, image loader, app manager, and the common, user and
 * gift models) are written straight into the presenter's fields. Each get() call yields a new
 * presenter and asks every provider once.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import com.soltefen.user.mvp.model.UserModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberInfoPresenterFactory implements Factory<MemberInfoPresenter> {
  /**
   * The view provider is the only one used as a constructor argument; the rest feed fields.
   */
  private final Provider<MemberInfoContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<GiftModel> giftModelProvider;

  public MemberInfoPresenterFactory(Provider<MemberInfoContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<UserModel> userModelProvider, Provider<GiftModel> giftModelProvider) {
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.userModelProvider = userModelProvider;
    this.giftModelProvider = giftModelProvider;
  }

  @Override
  public MemberInfoPresenter get() {
    // Field injection follows construction, so these fields are still null while the constructor
    // runs.
    MemberInfoPresenter instance = new MemberInfoPresenter(viewProvider.get());
    // In this presenter the field is named rxErrorHandler, unlike errorHandler in
    // MemberGridsPresenter. A rename on either side must be matched here.
    instance.rxErrorHandler = rxErrorHandlerProvider.get();
    instance.application = applicationProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.appManager = appManagerProvider.get();
    instance.commonModel = commonModelProvider.get();
    instance.userModel = userModelProvider.get();
    // Each of the eight providers is called exactly once per get().
    instance.giftModel = giftModelProvider.get();
    return instance;
  }

  /**
   * Static shortcut to the constructor, taking the same providers in the same order.
   */
  public static MemberInfoPresenterFactory create(Provider<MemberInfoContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<UserModel> userModelProvider, Provider<GiftModel> giftModelProvider) {
    return new MemberInfoPresenterFactory(viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, userModelProvider, giftModelProvider);
  }
}
