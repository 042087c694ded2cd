/*
 * Builds JoinActivePresenter objects for dependency injection from eight providers. The
 * LoadingView provider supplies the constructor argument. The error handler, application, image
 * loader, app manager, CommonModel, ToolModel and ActiveModel are then fetched one by one and
 * written into fields by JoinActivePresenterInjector. Every call to get() or createPresenter()
 * yields a new presenter and calls each provider exactly once.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.LoadingContract.LoadingView;
import com.soltefen.active.mvp.model.ActiveModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinActivePresenterFactory implements Factory<JoinActivePresenter> {
  private final Provider<LoadingView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * CommonModel and ToolModel are injected alongside ActiveModel, so this presenter receives three
   * models, each through its own provider.
   */
  private final Provider<CommonModel> commonModelProvider;

  private final Provider<ToolModel> toolModelProvider;

  private final Provider<ActiveModel> modelProvider;

  /**
   * Stores each provider in the field of the same name; the parameter order is fixed and matches
   * create().
   */
  public JoinActivePresenterFactory(
      Provider<LoadingView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<ActiveModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.toolModelProvider = toolModelProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public JoinActivePresenter get() {
    // Delegates so that get() and createPresenter() always behave identically.
    return createPresenter();
  }

  public JoinActivePresenter createPresenter() {
    JoinActivePresenter presenter =
            new JoinActivePresenter(viewProvider.get());
    // All seven injections run after the constructor, so none of these fields is available while
    // JoinActivePresenter is being constructed.
    JoinActivePresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    JoinActivePresenterInjector.setApplication(presenter, applicationProvider.get());
    JoinActivePresenterInjector.setImageLoader(presenter, imageLoaderProvider.get());
    JoinActivePresenterInjector.setAppManager(presenter, appManagerProvider.get());
    // CommonModel is injected before ToolModel, but each setter writes a separate field, so the
    // order does not change the result.
    JoinActivePresenterInjector.setCommonModel(presenter, commonModelProvider.get());
    JoinActivePresenterInjector.setToolModel(presenter, toolModelProvider.get());
    JoinActivePresenterInjector.setModel(presenter, modelProvider.get());
    return presenter;
  }

  /**
   * Static counterpart of the constructor with the same eight providers in the same order.
   */
  public static JoinActivePresenterFactory create(
      Provider<LoadingView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<ActiveModel> modelProvider) {
    return new JoinActivePresenterFactory(
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        commonModelProvider,
        toolModelProvider,
        modelProvider);
  }
}
