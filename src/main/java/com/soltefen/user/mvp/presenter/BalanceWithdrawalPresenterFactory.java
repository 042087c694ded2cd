/*
 * Builds BalanceWithdrawalPresenter objects for Dagger. The factory holds six providers. Each
 * get() call takes one value from every provider, passes the contract view to the presenter's
 * constructor, and then hands the other five values to BalanceWithdrawalPresenterMembersInjector,
 * which writes them into the presenter's fields. The constructor only stores the providers, so no
 * dependency is resolved until get() runs. The static create method takes the same parameters in
 * the same order as the constructor.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 提现
 */
public final class BalanceWithdrawalPresenterFactory implements Factory<BalanceWithdrawalPresenter> {
    /**
     * Supplies the BalanceWithdrawalContractView, which is the only value passed to the
     * presenter's constructor rather than injected into a field.
     */
    private final Provider<BalanceWithdrawalContract.BalanceWithdrawalContractView> balanceWithdrawalModelProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<RechargeModel> rechargeModelProvider;

    public BalanceWithdrawalPresenterFactory(
      Provider<BalanceWithdrawalContract.BalanceWithdrawalContractView> balanceWithdrawalModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<RechargeModel> rechargeModelProvider) {
    this.balanceWithdrawalModelProvider = balanceWithdrawalModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.rechargeModelProvider = rechargeModelProvider;
  }

  @Override
  public BalanceWithdrawalPresenter get() {
    // The view goes in through the constructor first, and the injected fields are assigned only by
    // the calls that follow, so the presenter's constructor cannot rely on them.
    BalanceWithdrawalPresenter instance = new BalanceWithdrawalPresenter(balanceWithdrawalModelProvider.get());
    // Each provider's get() is called once per presenter, and a new presenter is made on every
    // call to this method. The five field writes are independent assignments, so none of them
    // reads another.
    BalanceWithdrawalPresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    BalanceWithdrawalPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    BalanceWithdrawalPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BalanceWithdrawalPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    BalanceWithdrawalPresenterMembersInjector.injectRechargeModel(instance, rechargeModelProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor: the arguments are passed through unchanged and in the
   * same order, so the view provider must come first.
   */
  public static BalanceWithdrawalPresenterFactory create(
      Provider<BalanceWithdrawalContract.BalanceWithdrawalContractView> balanceWithdrawalModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<RechargeModel> rechargeModelProvider) {
    return new BalanceWithdrawalPresenterFactory(
        balanceWithdrawalModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        rechargeModelProvider);
  }
}
