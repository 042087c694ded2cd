/*
 * Creates PersonalInfoPresenter objects for Dagger. get() takes the PersonalInfoContractView from
 * its provider and constructs the presenter with it. It then sets four framework services and a
 * PersonalInfoModel, in a fixed order, through PersonalInfoPresenterMembersInjector. No instance
 * is kept, so each get() returns a new presenter and queries all six providers once more.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.PersonalInfoContract;
import com.soltefen.user.mvp.model.PersonalInfoModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonalInfoPresenterFactory implements Factory<PersonalInfoPresenter> {
  private final Provider<PersonalInfoContract.PersonalInfoContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<PersonalInfoModel> personalInfoModelProvider;

  /**
   * Stores the six providers unchecked; a null one fails only when get() reaches it.
   */
  public PersonalInfoPresenterFactory(Provider<PersonalInfoContract.PersonalInfoContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<PersonalInfoModel> personalInfoModelProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.personalInfoModelProvider = personalInfoModelProvider;
  }

  @Override
  public PersonalInfoPresenter get() {
    // The constructor gets only the view; the model is not set until the last setter call, so the
    // presenter can't use it any earlier.
    PersonalInfoPresenter instance = new PersonalInfoPresenter(viewProvider.get());
    PersonalInfoPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PersonalInfoPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PersonalInfoPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PersonalInfoPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The model lands in the presenter's infoModel field.
    PersonalInfoPresenterMembersInjector.injectPersonalInfoModel(instance, personalInfoModelProvider.get());
    return instance;
  }

  /**
   * Static wrapper that keeps the constructor's parameter order.
   */
  public static PersonalInfoPresenterFactory create(
      Provider<PersonalInfoContract.PersonalInfoContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<PersonalInfoModel> personalInfoModelProvider) {
    return new PersonalInfoPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, personalInfoModelProvider);
  }
}
