/*
 * Builds AddContactPresenter objects for Dagger. It keeps one Provider for each dependency. Each
 * request constructs a presenter from the modelProvider value and then fills five more fields
 * through the static setters of AddContactPresenterMembersInjector. Construction always comes
 * before the field writes, so the presenter exists before any injected field is set. The factory
 * keeps no state beyond its six final providers.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.ListContract;
import com.soltefen.user.mvp.model.AddContactModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddContactPresenterFactory implements Factory<AddContactPresenter> {
  /**
   * Supplies the only constructor argument. The other five providers feed fields that are assigned
   * after construction.
   */
  private final Provider<ListContract.AddContactContractModel> modelProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<AddContactModel> addContactModelProvider;

  public AddContactPresenterFactory(
      Provider<ListContract.AddContactContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AddContactModel> addContactModelProvider) {
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.addContactModelProvider = addContactModelProvider;
  }

  /**
   * Each call builds a new presenter. Nothing is cached here, so any sharing of instances depends
   * on the scope of the providers passed in.
   */
  @Override
  public AddContactPresenter get() {
    return createPresenter();
  }

  public AddContactPresenter createPresenter() {
    // The constructor runs before the setters below. While AddContactPresenter's constructor runs,
    // this factory has not yet assigned the five injected fields.
    AddContactPresenter instance =
        new AddContactPresenter(modelProvider.get());
    // Each provider's get() is called once per presenter. A provider that returns a fresh object
    // per call gives every presenter its own copy.
    AddContactPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    AddContactPresenterMembersInjector.setApplication(instance, applicationProvider.get());
    AddContactPresenterMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    AddContactPresenterMembersInjector.setAppManager(instance, appManagerProvider.get());
    AddContactPresenterMembersInjector.setAddContactModel(instance, addContactModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the public constructor. It only stores the providers
   * and calls no get(), so no dependency is resolved until a presenter is requested.
   */
  public static AddContactPresenterFactory create(
      Provider<ListContract.AddContactContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AddContactModel> addContactModelProvider) {
    return new AddContactPresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, addContactModelProvider);
  }
}
