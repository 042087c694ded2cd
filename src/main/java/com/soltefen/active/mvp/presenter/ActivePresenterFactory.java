/*
 * Creates ActivePresenter objects for dependency injection from six providers. The ActiveView
 * provider feeds the constructor. The error handler, application, image loader, app manager and
 * ActiveModel are then pushed into fields through ActivePresenterInjector. Each build asks every
 * provider once, and get() simply forwards to createPresenter().
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.ActiveContract.ActiveView;
import com.soltefen.active.mvp.model.ActiveModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ActivePresenterFactory implements Factory<ActivePresenter> {
  /**
   * Read once per build and passed to the constructor, unlike the five field dependencies.
   */
  private final Provider<ActiveView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ActiveModel> modelProvider;

  /**
   * Keeps the providers as given; nothing is resolved until a presenter is requested, and a null
   * provider fails only then.
   */
  public ActivePresenterFactory(
      Provider<ActiveView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ActivePresenter get() {
    // No caching here: two get() calls yield two distinct presenters.
    return createPresenter();
  }

  public ActivePresenter createPresenter() {
    ActivePresenter presenter =
            new ActivePresenter(viewProvider.get());
    // These assignments happen after construction, so code in the ActivePresenter constructor
    // cannot rely on any of these five fields.
    ActivePresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    ActivePresenterInjector.setApplication(presenter, applicationProvider.get());
    ActivePresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
    ActivePresenterInjector.setAppManager(presenter, appManagerProvider.get());
    ActivePresenterInjector.setModel(presenter, modelProvider.get());
    return presenter;
  }

  /**
   * Static factory equivalent to calling the constructor with the same six providers.
   */
  public static ActivePresenterFactory create(
      Provider<ActiveView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider) {
    return new ActivePresenterFactory(
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        modelProvider);
  }
}
