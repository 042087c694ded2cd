/*
 * Builds an AboutUsPresenter in two stages. The view goes into the constructor, and the error
 * handler, application, image loader, app manager, CommonModel and SettingModel are then set on
 * the new instance one by one through AboutUsPresenterInjector. The constructor and create only
 * store the seven providers; every provider is read afresh inside each get. This factory keeps no
 * instance, so each get returns a new presenter, and a caller that needs one shared presenter has
 * to wrap the factory in a memoizing provider such as DoubleCheck.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.ArticleContract;
import com.soltefen.user.mvp.model.SettingModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutUsPresenterFactory implements Factory<AboutUsPresenter> {
  private final Provider<ArticleContract.AboutUsContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<SettingModel> settingModelProvider;

  /**
   * Only stores the providers. Nothing is resolved until get runs, so a provider whose value is
   * not ready yet is still safe to pass here.
   */
  public AboutUsPresenterFactory(Provider<ArticleContract.AboutUsContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider, Provider<SettingModel> settingModelProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.settingModelProvider = settingModelProvider;
  }

  @Override
  public AboutUsPresenter get() {
    // The presenter must exist before its members can be injected, so the view, the only
    // constructor argument, is resolved first.
    AboutUsPresenter instance = new AboutUsPresenter(viewProvider.get());
    // Each following call pulls a fresh value from its provider, so unmemoized providers yield new
    // objects for every presenter built.
    AboutUsPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AboutUsPresenterInjector.injectApplication(instance, applicationProvider.get());
    AboutUsPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AboutUsPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    AboutUsPresenterInjector.injectCommonModel(instance, commonModelProvider.get());
    AboutUsPresenterInjector.injectSettingModel(instance, settingModelProvider.get());
    // The result is not cached; calling get again repeats every step and returns a different
    // presenter.
    return instance;
  }

  public static AboutUsPresenterFactory create(Provider<ArticleContract.AboutUsContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider, Provider<SettingModel> settingModelProvider) {
    // create takes the same arguments as the public constructor and simply forwards them to it.
    return new AboutUsPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider, commonModelProvider, settingModelProvider);
  }
}
