/*
 * Builds AddFriendPresenter objects for Dagger. The AddFriendContract.View from modelProvider goes
 * to the constructor, and then five fields are filled through AddFriendPresenterMembersInjector.
 * The six providers are the factory's only state. They are read only when a presenter is
 * requested, once per dependency per presenter, in the fixed order shown in createPresenter.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddFriendPresenterFactory implements Factory<AddFriendPresenter> {
  /**
   * Despite its name, this provider is typed as AddFriendContract.View. Its value is the single
   * argument handed to AddFriendPresenter's constructor.
   */
  private final Provider<AddFriendContract.View> modelProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<UserModel> userModelProvider;

  public AddFriendPresenterFactory(
      Provider<AddFriendContract.View> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider) {
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
  }

  /**
   * Delegates to createPresenter, so every call returns a newly constructed presenter and never a
   * stored one.
   */
  @Override
  public AddFriendPresenter get() {
    return createPresenter();
  }

  public AddFriendPresenter createPresenter() {
    // Construction precedes every setter call. Code in AddFriendPresenter's constructor therefore
    // runs before this factory has assigned rxErrorHandler, application, imageLoader, appManager
    // or userModel.
    AddFriendPresenter instance =
        new AddFriendPresenter(modelProvider.get());
    AddFriendPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    AddFriendPresenterMembersInjector.setApplication(instance, applicationProvider.get());
    AddFriendPresenterMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    AddFriendPresenterMembersInjector.setAppManager(instance, appManagerProvider.get());
    // userModel is set last. Any logic that reads it must run after get() returns, not during
    // construction.
    AddFriendPresenterMembersInjector.setUserModel(instance, userModelProvider.get());
    return instance;
  }

  /**
   * Static factory that mirrors the constructor. Creating the factory resolves no dependency,
   * because no provider's get() is called yet.
   */
  public static AddFriendPresenterFactory create(
      Provider<AddFriendContract.View> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider) {
    return new AddFriendPresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider);
  }
}
