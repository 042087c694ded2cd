/*
 * Produces HotActivePresenter objects for dependency injection from six providers. The
 * UserListView provider supplies the constructor argument. The error handler, application, image
 * loader, app manager and ActiveModel are fetched afterwards and written into fields by
 * HotActivePresenterInjector. A presenter is built fresh on every request, and get() just
 * delegates to createPresenter().
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.UserListContract.UserListView;
import com.soltefen.active.mvp.model.ActiveModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HotActivePresenterFactory implements Factory<HotActivePresenter> {
  /**
   * The view type here is UserListView, and it is the only value the constructor receives.
   */
  private final Provider<UserListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ActiveModel> modelProvider;

  /**
   * Captures the providers without calling them; a missing one shows up as a NullPointerException
   * only on the first build.
   */
  public HotActivePresenterFactory(
      Provider<UserListView> viewProvider,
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
  public HotActivePresenter get() {
    // Returns a new presenter on every call.
    return createPresenter();
  }

  public HotActivePresenter createPresenter() {
    HotActivePresenter presenter =
            new HotActivePresenter(viewProvider.get());
    // Injected after the constructor finishes, so these fields are not yet set inside the
    // constructor.
    HotActivePresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    HotActivePresenterInjector.setApplication(presenter, applicationProvider.get());
    HotActivePresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
    HotActivePresenterInjector.setAppManager(presenter, appManagerProvider.get());
    HotActivePresenterInjector.setModel(presenter, modelProvider.get());
    return presenter;
  }

  /**
   * Same as the constructor, and the argument order must match it.
   */
  public static HotActivePresenterFactory create(
      Provider<UserListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider) {
    return new HotActivePresenterFactory(
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        modelProvider);
  }
}
