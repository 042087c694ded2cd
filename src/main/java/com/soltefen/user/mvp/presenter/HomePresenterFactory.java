/*
 * Builds HomePresenter objects for Dagger from seven stored providers. Each get() call passes the
 * HomeContractModel to the HomePresenter constructor. It then writes the error handler,
 * application, image loader, app manager, CommonModel and HomeModel into fields through
 * HomePresenterMembersInjector. Two model types reach the presenter by different routes: the
 * contract model through the constructor and HomeModel as a field.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.model.HomeModel;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 首页
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
    /**
     * Supplies the constructor argument. This is a separate provider from the HomeModel one below,
     * which is injected as a field.
     */
    private final Provider<HomeContract.HomeContractModel> homeContractModelProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<CommonModel> commonModelProvider;

    private final Provider<HomeModel> homeModelProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public HomePresenterFactory(
      Provider<HomeContract.HomeContractModel> homeContractModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<HomeModel> homeModelProvider) {
    this.homeContractModelProvider = homeContractModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.homeModelProvider = homeModelProvider;
  }

  @Override
  public HomePresenter get() {
    // A new HomePresenter is made on every call. Its constructor runs before the six field
    // injections, so it cannot use those fields.
    HomePresenter instance = new HomePresenter(homeContractModelProvider.get());
    HomePresenterMembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    HomePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    HomePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    HomePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // commonModel and homeModel are written last. Each injection is a single assignment, so their
    // order among themselves does not matter.
    HomePresenterMembersInjector.injectCommonModel(instance, commonModelProvider.get());
    HomePresenterMembersInjector.injectHomeModel(instance, homeModelProvider.get());
    return instance;
  }

  /**
   * Takes the same seven providers in the same order and passes them straight to the constructor.
   */
  public static HomePresenterFactory create(
      Provider<HomeContract.HomeContractModel> homeContractModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<HomeModel> homeModelProvider) {
    return new HomePresenterFactory(
        homeContractModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        commonModelProvider,
        homeModelProvider);
  }
}
