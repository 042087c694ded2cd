/*
 * Builds CreateGroupPresenter instances for Dagger from seven providers. On each get() the view
 * provider's value feeds the presenter's constructor. The other six values are then written into
 * the presenter's fields through CreateGroupPresenterInjector. No provider is queried when the
 * factory itself is built; all are read inside each createPresenter call, so the providers' own
 * scoping decides whether dependencies are shared between presenters.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.CreateGroupContract;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CreateGroupPresenterFactory implements Factory<CreateGroupPresenter> {
  /**
   * Source of the view handed to the constructor; it is the only dependency the presenter receives
   * as a constructor argument rather than as a field.
   */
  private final Provider<CreateGroupContract.CreateGroupView> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<GroupModel> groupModelProvider;

  /**
   * Dagger's entry point; it delegates to createPresenter, so every call returns a newly
   * constructed presenter, never a cached one.
   */
  @Override
  public CreateGroupPresenter get() {
    return createPresenter();
  }

  /**
   * Only stores the providers; a null provider is not caught here and fails later in
   * createPresenter.
   */
  public CreateGroupPresenterFactory(Provider<CreateGroupContract.CreateGroupView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider,
      Provider<GroupModel> groupModelProvider) {
      this.view = view;
      this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.groupModelProvider = groupModelProvider;
  }

  public CreateGroupPresenter createPresenter() {
    CreateGroupPresenter instance = new CreateGroupPresenter(view.get());
    // These assignments run after the constructor returns, so the presenter's constructor cannot
    // rely on any of these six fields being set; the six calls are independent of each other.
    CreateGroupPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    CreateGroupPresenterInjector.injectApplication(instance, applicationProvider.get());
    CreateGroupPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    CreateGroupPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    CreateGroupPresenterInjector.injectCommonModel(instance, commonModelProvider.get());
    CreateGroupPresenterInjector.injectGroupModel(instance, groupModelProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor with the same argument order.
   */
  public static CreateGroupPresenterFactory newInstance(
          Provider<CreateGroupContract.CreateGroupView> view, Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
          Provider<AppManager> appManagerProvider,
          Provider<CommonModel> commonModelProvider, Provider<GroupModel> groupModelProvider) {
    return new CreateGroupPresenterFactory(view,
            errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
        commonModelProvider, groupModelProvider);
  }
}
