/*
 * Creates GroupUserListPresenter instances for Dagger from seven providers. On each get() the view
 * provider's value goes to the presenter's constructor. GroupUserListPresenterInjector then sets
 * the error handler, application, image loader, app manager, GroupModel and a GroupUserListAdapter
 * as fields. Providers are only read while a presenter is being built, never at factory creation.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.GroupUserListContract;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupUserListPresenterFactory implements Factory<GroupUserListPresenter> {
  /**
   * The one dependency delivered through the constructor, resolved first in createPresenter.
   */
  private final Provider<GroupUserListContract.GroupUserListContractView> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<GroupModel> groupModelProvider;

  /**
   * Source of the user-list adapter the presenter gets; whether presenters share it depends on how
   * the provider is bound.
   */
  private final Provider<GroupUserListAdapter> groupUserListAdapterProvider;

  /**
   * Every call delegates, returning a presenter that did not exist before.
   */
  @Override
  public GroupUserListPresenter get() {
    return createPresenter();
  }

  /**
   * Saves the providers as they are; a null one is only noticed as a NullPointerException when
   * createPresenter calls get.
   */
  public GroupUserListPresenterFactory(Provider<GroupUserListContract.GroupUserListContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<GroupModel> groupModelProvider, Provider<GroupUserListAdapter> groupUserListAdapterProvider) {
      this.view = view;
      this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.groupModelProvider = groupModelProvider;
    this.groupUserListAdapterProvider = groupUserListAdapterProvider;
  }

  public GroupUserListPresenter createPresenter() {
    GroupUserListPresenter instance = new GroupUserListPresenter(view.get());
    // These follow construction, so the presenter's constructor cannot rely on any injected field;
    // the six calls may run in any order relative to each other.
    GroupUserListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    GroupUserListPresenterInjector.injectApplication(instance, applicationProvider.get());
    GroupUserListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    GroupUserListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    GroupUserListPresenterInjector.injectGroupModel(instance, groupModelProvider.get());
    GroupUserListPresenterInjector.injectGroupUserListAdapter(instance, groupUserListAdapterProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, with the same parameter order.
   */
  public static GroupUserListPresenterFactory newInstance(
          Provider<GroupUserListContract.GroupUserListContractView> view, Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
          Provider<AppManager> appManagerProvider,
          Provider<GroupModel> groupModelProvider,
          Provider<GroupUserListAdapter> groupUserListAdapterProvider) {
    return new GroupUserListPresenterFactory(view,
            errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
        groupModelProvider, groupUserListAdapterProvider);
  }
}
