/*
 * Builds a ReceiveAddressListPresenter for Dagger's graph. It holds seven providers, constructs
 * the presenter with the address-list view, then hands the other six dependencies to
 * ReceiveAddressListPresenterInjector, which writes them into the presenter's fields. Because the
 * fields are set only after the constructor returns, the constructor sees none of them. Each get()
 * call builds a new presenter and asks every provider again, so whether two presenters share a
 * model or adapter depends on how those providers are scoped.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a {@link ReceiveAddressListPresenter} and injects its dependencies.
 */


public final class ReceiveAddressListPresenterFactory implements Factory<ReceiveAddressListPresenter> {
  /**
   * Supplies the view passed to the constructor, the only dependency given at construction time.
   */
  private final Provider<ReceiveAddressListContract.ReceiveAddressListView> contractProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<UserModel> userModelProvider;

  /**
   * Supplies the list adapter, which is stored in the presenter's mAdapter field.
   */
  private final Provider<ReceiveAddressAdapter> adapterProvider;

  public ReceiveAddressListPresenterFactory(Provider<ReceiveAddressListContract.ReceiveAddressListView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<UserModel> userModelProvider, Provider<ReceiveAddressAdapter> adapterProvider) {
    this.contractProvider = contractProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ReceiveAddressListPresenter get() {
    // The constructor runs first, then the field setters. The injector calls need a live instance,
    // so this order cannot be swapped.
    ReceiveAddressListPresenter instance = new ReceiveAddressListPresenter(contractProvider.get());
    ReceiveAddressListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ReceiveAddressListPresenterInjector.injectApplication(instance, applicationProvider.get());
    ReceiveAddressListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ReceiveAddressListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    ReceiveAddressListPresenterInjector.injectUserModel(instance, userModelProvider.get());
    ReceiveAddressListPresenterInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, letting a component obtain the factory
   * without calling new.
   */
  public static ReceiveAddressListPresenterFactory create(Provider<ReceiveAddressListContract.ReceiveAddressListView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<UserModel> userModelProvider, Provider<ReceiveAddressAdapter> adapterProvider) {
    return new ReceiveAddressListPresenterFactory(contractProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider, adapterProvider);
  }
}
