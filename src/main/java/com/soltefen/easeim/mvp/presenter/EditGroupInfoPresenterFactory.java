/*
 * Creates EditGroupInfoPresenter objects for Dagger. Each get() passes the view provider's value
 * to the presenter's constructor. It then sets the error handler, application, image loader, app
 * manager and GroupModel on the presenter via EditGroupInfoPresenterInjector. The six providers
 * are held unchanged and are only read when a presenter is built.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.EditGroupInfoContract;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditGroupInfoPresenterFactory implements Factory<EditGroupInfoPresenter> {
  /**
   * Its value is the presenter's only constructor argument; the other providers feed fields
   * afterwards.
   */
  private final Provider<EditGroupInfoContract.EditGroupInfoContractView> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<GroupModel> groupModelProvider;

  /**
   * Each call builds and returns a separate presenter; nothing here caches the result.
   */
  @Override
  public EditGroupInfoPresenter get() {
    return createPresenter();
  }

  /**
   * Stores the providers without resolving them, so construction has no side effects; a null
   * provider surfaces only as a NullPointerException in createPresenter.
   */
  public EditGroupInfoPresenterFactory(Provider<EditGroupInfoContract.EditGroupInfoContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<GroupModel> groupModelProvider) {
      this.view = view;
      this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.groupModelProvider = groupModelProvider;
  }

  public EditGroupInfoPresenter createPresenter() {
    EditGroupInfoPresenter instance = new EditGroupInfoPresenter(view.get());
    // Injection happens after construction, so the presenter constructor sees none of these
    // dependencies; the five assignments do not depend on one another's order.
    EditGroupInfoPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    EditGroupInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
    EditGroupInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EditGroupInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    EditGroupInfoPresenterInjector.injectGroupModel(instance, groupModelProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static EditGroupInfoPresenterFactory newInstance(
          Provider<EditGroupInfoContract.EditGroupInfoContractView> view, Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
          Provider<AppManager> appManagerProvider,
          Provider<GroupModel> groupModelProvider) {
    return new EditGroupInfoPresenterFactory(view,
            errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
        groupModelProvider);
  }
}
