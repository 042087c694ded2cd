/*
 * Produces MyAlbumPresenter objects for Dagger. get() takes the album view from its provider and
 * constructs the presenter with it. It then fills eight further dependencies, including an
 * AlibumEditAdapter, through static setters in MyAlbumPresenterMembersInjector. The factory keeps
 * only its providers, so each get() builds a new presenter and asks every provider again. Whether
 * the adapter or models are shared between presenters is up to those providers. create() forwards
 * to the constructor.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyAlbumPresenterFactory implements Factory<MyAlbumPresenter> {
  /**
   * The view is the presenter's single constructor argument and is fetched before any other
   * provider.
   */
  private final Provider<AlbumContract.AlbumView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<ToolModel> toolModelProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<AlibumEditAdapter> albumEditAdapterProvider;

  /**
   * Keeps the providers as given, unchecked; nothing is fetched from them until get().
   */
  public MyAlbumPresenterFactory(Provider<AlbumContract.AlbumView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider, Provider<ToolModel> toolModelProvider,
      Provider<UserModel> userModelProvider, Provider<AlibumEditAdapter> albumEditAdapterProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.toolModelProvider = toolModelProvider;
    this.userModelProvider = userModelProvider;
    this.albumEditAdapterProvider = albumEditAdapterProvider;
  }

  @Override
  public MyAlbumPresenter get() {
    // The presenter constructor sees none of the fields set below yet, so any setup that needs the
    // models or the adapter must run later.
    MyAlbumPresenter instance = new MyAlbumPresenter(viewProvider.get());
    MyAlbumPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MyAlbumPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MyAlbumPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MyAlbumPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    MyAlbumPresenterMembersInjector.injectCommonModel(instance, commonModelProvider.get());
    MyAlbumPresenterMembersInjector.injectToolModel(instance, toolModelProvider.get());
    MyAlbumPresenterMembersInjector.injectUserModel(instance, userModelProvider.get());
    // Goes through injectAlbumEditAdapter, which stores the adapter in the presenter's
    // albumAdapter field; renaming either side means updating the other.
    MyAlbumPresenterMembersInjector.injectAlbumEditAdapter(instance, albumEditAdapterProvider.get());
    return instance;
  }

  /**
   * Same argument order as the constructor; a swapped pair is caught at compile time because the
   * Provider types differ.
   */
  public static MyAlbumPresenterFactory create(Provider<AlbumContract.AlbumView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider, Provider<ToolModel> toolModelProvider,
      Provider<UserModel> userModelProvider, Provider<AlibumEditAdapter> albumEditAdapterProvider) {
    return new MyAlbumPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, toolModelProvider, userModelProvider, albumEditAdapterProvider);
  }
}
