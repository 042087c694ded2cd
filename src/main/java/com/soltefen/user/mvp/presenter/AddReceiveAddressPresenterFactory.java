/*
 * Builds AddReceiveAddressPresenter objects for Dagger from seven providers. The
 * AddReceiveAddressContract.View from modelProvider goes to the constructor. Six fields, including
 * a ToolModel and a UserModel, are then written through AddReceiveAddressPresenterMembersInjector.
 * Every presenter request calls get() on each provider exactly once, in the order shown in
 * createPresenter. No state other than the providers is held.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddReceiveAddressPresenterFactory implements Factory<AddReceiveAddressPresenter> {
  /**
   * Typed as AddReceiveAddressContract.View even though it is named modelProvider. It supplies the
   * constructor's single argument.
   */
  private final Provider<AddReceiveAddressContract.View> modelProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  /**
   * ToolModel comes from the commonsdk model package rather than this module's model package. It
   * is injected as a field alongside userModel.
   */
  private final Provider<ToolModel> toolModelProvider;
  private final Provider<UserModel> userModelProvider;

  public AddReceiveAddressPresenterFactory(
      Provider<AddReceiveAddressContract.View> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<UserModel> userModelProvider) {
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.toolModelProvider = toolModelProvider;
    this.userModelProvider = userModelProvider;
  }

  /**
   * Each call yields a freshly constructed presenter with freshly resolved providers. This factory
   * caches nothing.
   */
  @Override
  public AddReceiveAddressPresenter get() {
    return createPresenter();
  }

  public AddReceiveAddressPresenter createPresenter() {
    // Construction happens before any of the six setters. Fields such as toolModel and userModel
    // are therefore not yet assigned by this factory while the presenter's constructor runs.
    AddReceiveAddressPresenter instance =
        new AddReceiveAddressPresenter(modelProvider.get());
    AddReceiveAddressPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    AddReceiveAddressPresenterMembersInjector.setApplication(instance, applicationProvider.get());
    AddReceiveAddressPresenterMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    AddReceiveAddressPresenterMembersInjector.setAppManager(instance, appManagerProvider.get());
    // toolModel is set before userModel. Both are in place before the presenter is returned.
    AddReceiveAddressPresenterMembersInjector.setToolModel(instance, toolModelProvider.get());
    AddReceiveAddressPresenterMembersInjector.setUserModel(instance, userModelProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor taking the same seven providers in the same order.
   * Swapping two providers of the same type here would go unnoticed by the compiler.
   */
  public static AddReceiveAddressPresenterFactory create(
      Provider<AddReceiveAddressContract.View> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<UserModel> userModelProvider) {
    return new AddReceiveAddressPresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, toolModelProvider, userModelProvider);
  }
}
