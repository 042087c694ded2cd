/*
 * Builds BigImagePresenter objects for Dagger. Six providers are stored at construction. Each
 * get() call takes one value from each provider, passes the model and the view to the presenter's
 * two-argument constructor, and then has BigImagePresenterMembersInjector assign the remaining
 * four values to fields. Only the error handler, application, image loader and app manager are
 * injected as fields.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.BigImageContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 大图
 */
public final class BigImagePresenterFactory implements Factory<BigImagePresenter> {
    /**
     * Supplies the model, which is the first constructor argument.
     */
    private final Provider<BigImageContract.BigImageModel2> bigImageModelProvider;

    private final Provider<BigImageContract.BigImageContractView> bigImageViewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public BigImagePresenterFactory(
      Provider<BigImageContract.BigImageModel2> bigImageModelProvider,
      Provider<BigImageContract.BigImageContractView> bigImageViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.bigImageModelProvider = bigImageModelProvider;
    this.bigImageViewProvider = bigImageViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public BigImagePresenter get() {
    // The model provider's value must be the first argument and the view's the second, which
    // matches the order the providers take in the constructor and in create.
    BigImagePresenter instance =
        new BigImagePresenter(bigImageModelProvider.get(), bigImageViewProvider.get());
    // Fields are set only after construction, so the four injected values are not yet available
    // inside the BigImagePresenter constructor. Every get() call builds a new presenter and calls
    // each provider once.
    BigImagePresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BigImagePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    BigImagePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BigImagePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Takes the same parameters in the same order as the constructor and passes them through
   * unchanged.
   */
  public static BigImagePresenterFactory create(
      Provider<BigImageContract.BigImageModel2> bigImageModelProvider,
      Provider<BigImageContract.BigImageContractView> bigImageViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new BigImagePresenterFactory(
        bigImageModelProvider,
        bigImageViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
