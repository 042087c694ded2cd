/*
 * Builds ActiveListPresenter objects for dependency injection from seven providers. On every build
 * it asks each provider for one value and passes the view to the constructor. The other six values
 * then go to ActiveListPresenterInjector, which writes them straight into the presenter's fields.
 * get() and createPresenter() do the same work, and the static create() is an alternative to the
 * constructor.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.CommonToolContract.CommonToolView;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ActiveListPresenterFactory implements Factory<ActiveListPresenter> {
  /**
   * Only this provider feeds the constructor; the other six are applied after the object exists.
   */
  private final Provider<CommonToolView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ActiveModel> modelProvider;

  private final Provider<ActiveListAdapter> adapterProvider;

  /**
   * Stores the providers without null checks, so a null provider surfaces only as a
   * NullPointerException on the first build.
   */
  public ActiveListPresenterFactory(
      Provider<CommonToolView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider,
      Provider<ActiveListAdapter> adapterProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.modelProvider = modelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ActiveListPresenter get() {
    // Each call builds a fresh presenter rather than caching one; whether injected values are
    // shared across presenters depends only on what the providers return.
    return createPresenter();
  }

  public ActiveListPresenter createPresenter() {
    ActiveListPresenter presenter =
            new ActiveListPresenter(viewProvider.get());
    // Field injection runs after the constructor returns, so the presenter's constructor sees only
    // the view and none of these six fields.
    ActiveListPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    ActiveListPresenterInjector.setApplication(presenter, applicationProvider.get());
    ActiveListPresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
    ActiveListPresenterInjector.setAppManager(presenter, appManagerProvider.get());
    ActiveListPresenterInjector.setModel(presenter, modelProvider.get());
    ActiveListPresenterInjector.setAdapter(presenter, adapterProvider.get());
    return presenter;
  }

  /**
   * Static twin of the constructor, taking the same seven providers in the same order.
   */
  public static ActiveListPresenterFactory create(
      Provider<CommonToolView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider,
      Provider<ActiveListAdapter> adapterProvider) {
    return new ActiveListPresenterFactory(
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        modelProvider,
        adapterProvider);
  }
}
