/*
 * Builds FillUserInfoPresenter objects for Dagger from eight stored providers. Each get() call
 * pulls one value from every provider. The FillUserInfoModel declared in AddressContract goes to
 * the presenter's constructor, and the other seven values are written to fields through
 * FillUserInfoPresenterMembersInjector. Besides the error handler, application, image loader and
 * app manager, this factory also injects a CommonModel, a ToolModel and a UserModel.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.AddressContract;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 填写个人信息
 */
public final class FillUserInfoPresenterFactory implements Factory<FillUserInfoPresenter> {
    /**
     * Its type is declared in AddressContract, and it supplies the only constructor argument.
     */
    private final Provider<AddressContract.FillUserInfoModel> fillUserInfoModelProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<CommonModel> commonModelProvider;

    private final Provider<ToolModel> toolModelProvider;

    private final Provider<UserModel> userModelProvider;

    /**
     * The providers are only kept here and not resolved, so building the factory creates none of
     * the eight dependencies.
     */
    public FillUserInfoPresenterFactory(
      Provider<AddressContract.FillUserInfoModel> fillUserInfoModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<UserModel> userModelProvider) {
    this.fillUserInfoModelProvider = fillUserInfoModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.toolModelProvider = toolModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public FillUserInfoPresenter get() {
    // Construction comes first and the seven field injections follow, so none of those fields is
    // assigned while the constructor runs.
    FillUserInfoPresenter instance =
        new FillUserInfoPresenter(fillUserInfoModelProvider.get());
    FillUserInfoPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    FillUserInfoPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    FillUserInfoPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FillUserInfoPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The three models are injected after the framework fields. Each call assigns a single field,
    // so their order relative to each other has no effect.
    FillUserInfoPresenterMembersInjector.injectCommonModel(
        instance, commonModelProvider.get());
    FillUserInfoPresenterMembersInjector.injectToolModel(instance, toolModelProvider.get());
    FillUserInfoPresenterMembersInjector.injectUserModel(instance, userModelProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static FillUserInfoPresenterFactory create(
      Provider<AddressContract.FillUserInfoModel> fillUserInfoModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<UserModel> userModelProvider) {
    return new FillUserInfoPresenterFactory(
        fillUserInfoModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        commonModelProvider,
        toolModelProvider,
        userModelProvider);
  }
}
