/*
 * Supplies MyPresenter objects for Dagger, pairing the SelectContract.MyContractView from its
 * provider with six more dependencies, among them a UserModel and a SettingModel. get() constructs
 * the presenter around the view and then passes each remaining provider's value to the matching
 * static setter in MyPresenterMembersInjector. Nothing is cached, so every get() call makes a
 * fresh presenter and queries all seven providers once.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.SelectContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyPresenterFactory implements Factory<MyPresenter> {
  private final Provider<SelectContract.MyContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<SettingModel> settingModelProvider;

  /**
   * Only records the providers; a null one is not noticed until get() calls it.
   */
  public MyPresenterFactory(Provider<SelectContract.MyContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<SettingModel> settingModelProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.settingModelProvider = settingModelProvider;
  }

  @Override
  public MyPresenter get() {
    // The fields set by the following setters are still unset by this factory while the
    // presenter's constructor runs.
    MyPresenter instance = new MyPresenter(viewProvider.get());
    MyPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MyPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MyPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MyPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    MyPresenterMembersInjector.injectUserModel(instance, userModelProvider.get());
    MyPresenterMembersInjector.injectSettingModel(instance, settingModelProvider.get());
    // Returned only after both models are in place, so callers never receive a partly filled
    // presenter from this method.
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the parameters in the same order.
   */
  public static MyPresenterFactory create(Provider<SelectContract.MyContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<SettingModel> settingModelProvider) {
    return new MyPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider, settingModelProvider);
  }
}
