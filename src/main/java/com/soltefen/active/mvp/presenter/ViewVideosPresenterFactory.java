/*
 * Builds ViewVideosPresenter objects for dependency injection from seven providers. The
 * MessageView value goes to the constructor. The error handler, application, image loader, app
 * manager, ActiveModel and ViewVideoAdapter are then written into fields by
 * ViewVideosPresenterInjector. Every request calls each provider once and returns a new presenter.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.MessageContract.MessageView;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ViewVideosPresenterFactory implements Factory<ViewVideosPresenter> {
  /**
   * Its type is MessageView; it is read once per build and passed to the constructor.
   */
  private final Provider<MessageView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ActiveModel> modelProvider;

  /**
   * Supplies the ViewVideoAdapter, which is injected as the last field.
   */
  private final Provider<ViewVideoAdapter> adapterProvider;

  /**
   * Providers are only stored; a null one goes unnoticed until the first build.
   */
  public ViewVideosPresenterFactory(
      Provider<MessageView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider,
      Provider<ViewVideoAdapter> adapterProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.modelProvider = modelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ViewVideosPresenter get() {
    // No caching: each call creates another presenter.
    return createPresenter();
  }

  public ViewVideosPresenter createPresenter() {
    ViewVideosPresenter presenter =
            new ViewVideosPresenter(viewProvider.get());
    // Runs after construction, so these fields are not yet injected while the ViewVideosPresenter
    // constructor runs.
    ViewVideosPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    ViewVideosPresenterInjector.setApplication(presenter, applicationProvider.get());
    ViewVideosPresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
    ViewVideosPresenterInjector.setAppManager(presenter, appManagerProvider.get());
    ViewVideosPresenterInjector.setModel(presenter, modelProvider.get());
    ViewVideosPresenterInjector.setAdapter(presenter, adapterProvider.get());
    return presenter;
  }

  /**
   * Static counterpart of the constructor with the same seven providers in the same order.
   */
  public static ViewVideosPresenterFactory create(
      Provider<MessageView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider,
      Provider<ViewVideoAdapter> adapterProvider) {
    return new ViewVideosPresenterFactory(
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        modelProvider,
        adapterProvider);
  }
}
