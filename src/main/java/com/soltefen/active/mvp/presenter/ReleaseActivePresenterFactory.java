/*
 * Provides ReleaseActivePresenter objects for dependency injection. A build queries nine providers
 * once each and passes the view to the constructor. It then routes the other eight values through
 * ReleaseActivePresenterInjector into the presenter's fields. Nothing is cached, so every get()
 * returns a new presenter.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.UserListLoadingContract.UserListLoadingView;
import com.soltefen.active.mvp.model.ActiveModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds ReleaseActivePresenter with a UserListLoadingView, then injects eight fields: five shared
 * services, ToolModel, CommonModel, ActiveModel and an AddMediaAdapter.
 */
public final class ReleaseActivePresenterFactory implements Factory<ReleaseActivePresenter> {
  /**
   * The only provider consumed by the constructor; its type is UserListLoadingView.
   */
  private final Provider<UserListLoadingView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * ToolModel and CommonModel come from the shared commonsdk model package rather than this
   * module's model package.
   */
  private final Provider<ToolModel> toolModelProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<ActiveModel> modelProvider;

  /**
   * The adapter is AddMediaAdapter from the shared commonres package, not an adapter from this
   * module's ui package.
   */
  private final Provider<AddMediaAdapter> adapterProvider;

  /**
   * ToolModel precedes CommonModel here, the reverse of JoinActivePresenterFactory. Each parameter
   * has a distinct generic type, so a swapped argument fails to compile rather than misbehaving.
   */
  public ReleaseActivePresenterFactory(
      Provider<UserListLoadingView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ActiveModel> modelProvider,
      Provider<AddMediaAdapter> adapterProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.toolModelProvider = toolModelProvider;
    this.commonModelProvider = commonModelProvider;
    this.modelProvider = modelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ReleaseActivePresenter get() {
    // Delegates to createPresenter(), so both entry points build identically.
    return createPresenter();
  }

  public ReleaseActivePresenter createPresenter() {
    ReleaseActivePresenter presenter =
            new ReleaseActivePresenter(viewProvider.get());
    // These eight field writes happen after the constructor, so the constructor sees only the
    // view.
    ReleaseActivePresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    ReleaseActivePresenterInjector.setApplication(presenter, applicationProvider.get());
    ReleaseActivePresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
    ReleaseActivePresenterInjector.setAppManager(presenter, appManagerProvider.get());
    ReleaseActivePresenterInjector.setToolModel(presenter, toolModelProvider.get());
    ReleaseActivePresenterInjector.setCommonModel(presenter, commonModelProvider.get());
    ReleaseActivePresenterInjector.setModel(presenter, modelProvider.get());
    // The media adapter is injected last; the setters are independent, so reordering them does not
    // change the result.
    ReleaseActivePresenterInjector.setAdapter(presenter, adapterProvider.get());
    return presenter;
  }

  /**
   * Static form of the constructor with matching parameters in the same order.
   */
  public static ReleaseActivePresenterFactory create(
      Provider<UserListLoadingView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ActiveModel> modelProvider,
      Provider<AddMediaAdapter> adapterProvider) {
    return new ReleaseActivePresenterFactory(
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        toolModelProvider,
        commonModelProvider,
        modelProvider,
        adapterProvider);
  }
}
