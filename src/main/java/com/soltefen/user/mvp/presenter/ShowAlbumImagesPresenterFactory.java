/*
 * Builds ShowAlbumImagesPresenter objects. The album-images view is passed to the constructor,
 * then the set methods of ShowAlbumImagesMembersInjector assign the error handler, application,
 * image loader, app manager and user model. Each get() queries all six providers again and returns
 * a new presenter. Unlike the other factories here, the setters come from a class named
 * ShowAlbumImagesMembersInjector rather than one named after the presenter plus Injector.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.ShowAlbumImagesContract;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a {@link ShowAlbumImagesPresenter} and injects its dependencies.
 */


public final class ShowAlbumImagesPresenterFactory implements Factory<ShowAlbumImagesPresenter> {
  /**
   * Provider for the view given to the constructor.
   */
  private final Provider<ShowAlbumImagesContract.ShowAlbumImagesView> contractProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the user model, the one model this presenter gets.
   */
  private final Provider<UserModel> userModelProvider;

  /**
   * Keeps the providers; each is first called in get().
   */
  public ShowAlbumImagesPresenterFactory(Provider<ShowAlbumImagesContract.ShowAlbumImagesView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<UserModel> userModelProvider) {
    this.contractProvider = contractProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public ShowAlbumImagesPresenter get() {
    // The setters run after this constructor returns, so the constructor cannot rely on the
    // injected fields.
    ShowAlbumImagesPresenter instance = new ShowAlbumImagesPresenter(contractProvider.get());
    ShowAlbumImagesMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    ShowAlbumImagesMembersInjector.setApplication(instance, applicationProvider.get());
    ShowAlbumImagesMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    ShowAlbumImagesMembersInjector.setAppManager(instance, appManagerProvider.get());
    // This is the last setter; the presenter is complete once it returns.
    ShowAlbumImagesMembersInjector.setUserModel(instance, userModelProvider.get());
    return instance;
  }

  /**
   * Static creator matching the constructor's six parameters and their order.
   */
  public static ShowAlbumImagesPresenterFactory create(Provider<ShowAlbumImagesContract.ShowAlbumImagesView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<UserModel> userModelProvider) {
    return new ShowAlbumImagesPresenterFactory(contractProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider);
  }
}
