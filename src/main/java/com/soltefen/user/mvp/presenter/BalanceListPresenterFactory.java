/*
 * Builds BalanceListPresenter objects for Dagger. The StepContract.BalanceListContractModel from
 * modelProvider is passed to the constructor. Six fields, including a UserModel and a
 * BalanceRecordAdapter, are then set through BalanceListPresenterMembersInjector. Only the seven
 * final providers are held, and none of them is read until get() runs. Each request resolves every
 * provider once, constructs the presenter and then performs the field writes in a fixed order.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.StepContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BalanceListPresenterFactory implements Factory<BalanceListPresenter> {
  private final Provider<StepContract.BalanceListContractModel> modelProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<UserModel> userModelProvider;
  /**
   * Provides the record adapter stored in the presenter's recordAdapter field. Whether the adapter
   * is shared between presenters depends on this provider's scope.
   */
  private final Provider<BalanceRecordAdapter> balanceRecordAdapterProvider;

  public BalanceListPresenterFactory(
      Provider<StepContract.BalanceListContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,
      Provider<BalanceRecordAdapter> balanceRecordAdapterProvider) {
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.balanceRecordAdapterProvider = balanceRecordAdapterProvider;
  }

  /**
   * Always returns a newly built presenter, because createPresenter constructs one on every call.
   */
  @Override
  public BalanceListPresenter get() {
    return createPresenter();
  }

  public BalanceListPresenter createPresenter() {
    // The presenter's constructor receives only the contract model. The other six dependencies are
    // assigned after it returns, so they are not set by this factory while the constructor runs.
    BalanceListPresenter instance =
        new BalanceListPresenter(modelProvider.get());
    BalanceListPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    BalanceListPresenterMembersInjector.setApplication(instance, applicationProvider.get());
    BalanceListPresenterMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    BalanceListPresenterMembersInjector.setAppManager(instance, appManagerProvider.get());
    BalanceListPresenterMembersInjector.setUserModel(instance, userModelProvider.get());
    // The adapter is injected last. After this line all six field dependencies are in place and
    // the presenter is returned.
    BalanceListPresenterMembersInjector.setBalanceRecordAdapter(instance, balanceRecordAdapterProvider.get());
    return instance;
  }

  /**
   * Static method with the same effect as the public constructor. It takes seven providers whose
   * order must match the parameter list, because several are only told apart by position.
   */
  public static BalanceListPresenterFactory create(
      Provider<StepContract.BalanceListContractModel> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,
      Provider<BalanceRecordAdapter> balanceRecordAdapterProvider) {
    return new BalanceListPresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider, balanceRecordAdapterProvider);
  }
}
