/*
 * Builds AlbumPresenter objects for Dagger. The SubmitContract.AlbumContractModel from
 * modelProvider is passed to the constructor. Six more dependencies, among them a UserModel and an
 * AlibumListAdapter, are then written through AlbumPresenterMembersInjector. The providers are the
 * factory's only state. Each is asked for one value per presenter, in the order fixed by
 * createPresenter.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.SubmitContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlbumPresenterFactory implements Factory<AlbumPresenter> {
  private final Provider<SubmitContract.AlbumContractModel> modelProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<UserModel> userModelProvider;
  /**
   * Supplies the list adapter that ends up in the presenter's albumAdapter field. Whether each
   * presenter gets its own adapter depends on how this provider is scoped.
   */
  private final Provider<AlibumListAdapter> albumListAdapterProvider;

  public AlbumPresenterFactory(
      Provider<SubmitContract.AlbumContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,
      Provider<AlibumListAdapter> albumListAdapterProvider) {
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.albumListAdapterProvider = albumListAdapterProvider;
  }

  /**
   * Each call constructs a new presenter via createPresenter. Nothing from an earlier call is
   * reused here.
   */
  @Override
  public AlbumPresenter get() {
    return createPresenter();
  }

  public AlbumPresenter createPresenter() {
    // The constructor runs first and receives only the contract model. The six field dependencies
    // are not yet assigned by this factory at that point.
    AlbumPresenter instance = new AlbumPresenter(modelProvider.get());
    AlbumPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    AlbumPresenterMembersInjector.setApplication(instance, applicationProvider.get());
    AlbumPresenterMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    AlbumPresenterMembersInjector.setAppManager(instance, appManagerProvider.get());
    AlbumPresenterMembersInjector.setUserModel(instance, userModelProvider.get());
    // The adapter is set last. Any presenter code that touches albumAdapter must run after get()
    // has returned.
    AlbumPresenterMembersInjector.setAlbumListAdapter(instance, albumListAdapterProvider.get());
    return instance;
  }

  /**
   * Static creation method equivalent to the constructor. Its seven providers are kept unresolved
   * until a presenter is requested.
   */
  public static AlbumPresenterFactory create(
      Provider<SubmitContract.AlbumContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,
      Provider<AlibumListAdapter> albumListAdapterProvider) {
    return new AlbumPresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider, albumListAdapterProvider);
  }
}
