/*
 * Builds MyWalletPresenter objects for Dagger from seven providers. The wallet view goes into the
 * constructor. Four framework services, a RechargeModel and a CoinRechargeAdapter are then set
 * through MyWalletPresenterMembersInjector. The factory keeps no presenter, so each get() builds a
 * new one and asks every provider again; if any provider throws, no presenter is returned.
 * create() is a static wrapper over the constructor.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.WalletContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyWalletPresenterFactory implements Factory<MyWalletPresenter> {
  private final Provider<WalletContract.MyWalletContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<RechargeModel> rechargeModelProvider;

  private final Provider<CoinRechargeAdapter> coinRechargeAdapterProvider;

  /**
   * Holds the providers as passed; none are called or null-checked here.
   */
  public MyWalletPresenterFactory(Provider<WalletContract.MyWalletContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<RechargeModel> rechargeModelProvider,
      Provider<CoinRechargeAdapter> coinRechargeAdapterProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.rechargeModelProvider = rechargeModelProvider;
    this.coinRechargeAdapterProvider = coinRechargeAdapterProvider;
  }

  @Override
  public MyWalletPresenter get() {
    // The view is fetched first because the presenter can't be built without it; the other
    // dependencies can only be assigned once the instance exists.
    MyWalletPresenter instance = new MyWalletPresenter(viewProvider.get());
    MyWalletPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MyWalletPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MyWalletPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MyWalletPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The recharge model and coin adapter come last, so the presenter has neither until these two
    // lines run.
    MyWalletPresenterMembersInjector.injectRechargeModel(instance, rechargeModelProvider.get());
    MyWalletPresenterMembersInjector.injectCoinRechargeAdapter(instance, coinRechargeAdapterProvider.get());
    return instance;
  }

  public static MyWalletPresenterFactory create(
      Provider<WalletContract.MyWalletContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<RechargeModel> rechargeModelProvider,
      Provider<CoinRechargeAdapter> coinRechargeAdapterProvider) {
    // Argument order follows the constructor exactly.
    return new MyWalletPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, rechargeModelProvider, coinRechargeAdapterProvider);
  }
}
