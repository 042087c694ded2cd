/*
 * Supplies JoinedUserListPresenter objects to the injection framework. Each request pulls one
 * value from each of seven providers, builds the presenter around the view and then fills the
 * remaining fields. No presenter is cached, so the lifetime of the adapter, model and services
 * follows whatever the providers return.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.ActionContract.ActionView;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Constructs JoinedUserListPresenter with a ActionView, then injects five services plus a
 * JoinedUsersAdapter via JoinedUserListPresenterInjector.
 */
public final class JoinedUserListPresenterFactory implements Factory<JoinedUserListPresenter> {
  /**
   * Its value is the constructor argument, and its type is ActionView.
   */
  private final Provider<ActionView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ActiveModel> modelProvider;

  /**
   * Whether each presenter gets a new or a shared JoinedUsersAdapter depends solely on this
   * provider.
   */
  private final Provider<JoinedUsersAdapter> adapterProvider;

  /**
   * Only stores references; providers are not called here, so a null one fails later, at build
   * time.
   */
  public JoinedUserListPresenterFactory(
      Provider<ActionView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider,
      Provider<JoinedUsersAdapter> adapterProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.modelProvider = modelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public JoinedUserListPresenter get() {
    // Builds a fresh presenter on every call.
    return createPresenter();
  }

  public JoinedUserListPresenter createPresenter() {
    JoinedUserListPresenter presenter =
            new JoinedUserListPresenter(viewProvider.get());
    // Runs after construction, so the presenter's constructor cannot use any injected field.
    JoinedUserListPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    JoinedUserListPresenterInjector.setApplication(presenter, applicationProvider.get());
    JoinedUserListPresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
    JoinedUserListPresenterInjector.setAppManager(presenter, appManagerProvider.get());
    JoinedUserListPresenterInjector.setModel(presenter, modelProvider.get());
    // The adapter is set last; no setter depends on another, so the order can change without
    // effect.
    JoinedUserListPresenterInjector.setAdapter(presenter, adapterProvider.get());
    return presenter;
  }

  /**
   * Static equivalent of the constructor, with the same seven providers in the same order.
   */
  public static JoinedUserListPresenterFactory create(
      Provider<ActionView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ActiveModel> modelProvider,
      Provider<JoinedUsersAdapter> adapterProvider) {
    return new JoinedUserListPresenterFactory(
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        modelProvider,
        adapterProvider);
  }
}
