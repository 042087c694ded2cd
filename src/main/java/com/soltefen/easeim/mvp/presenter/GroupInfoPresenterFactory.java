/*
 * Makes GroupInfoPresenter instances for Dagger. Each get() constructs the presenter from the view
 * provider. It then assigns the error handler, application, image loader, app manager and
 * GroupModel through GroupInfoPresenterInjector. All six providers are stored untouched and read
 * only inside createPresenter.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.GroupInfoContract;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupInfoPresenterFactory implements Factory<GroupInfoPresenter> {
  /**
   * The single dependency passed through the presenter's constructor rather than injected as a
   * field.
   */
  private final Provider<GroupInfoContract.GroupInfoContractView> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<GroupModel> groupModelProvider;

  /**
   * No caching: each call runs createPresenter and returns a new object.
   */
  @Override
  public GroupInfoPresenter get() {
    return createPresenter();
  }

  /**
   * Holds the providers without calling them; a null provider fails with a NullPointerException
   * only once a presenter is requested.
   */
  public GroupInfoPresenterFactory(Provider<GroupInfoContract.GroupInfoContractView> view,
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

  public GroupInfoPresenter createPresenter() {
    GroupInfoPresenter instance = new GroupInfoPresenter(view.get());
    // Field injection follows construction, so nothing in the presenter's constructor can depend
    // on these five values; their relative order does not matter.
    GroupInfoPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    GroupInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
    GroupInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    GroupInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    GroupInfoPresenterInjector.injectGroupModel(instance, groupModelProvider.get());
    return instance;
  }

  /**
   * Same as the constructor, offered as a static method.
   */
  public static GroupInfoPresenterFactory newInstance(Provider<GroupInfoContract.GroupInfoContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<GroupModel> groupModelProvider) {
    return new GroupInfoPresenterFactory(view,
            errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
        groupModelProvider);
  }
}
