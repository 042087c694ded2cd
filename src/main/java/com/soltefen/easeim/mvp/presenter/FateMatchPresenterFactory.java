/*
 * Produces FateMatchPresenter instances for Dagger from seven providers. Each get() constructs the
 * presenter with the view provider's value. It then fills six fields through
 * FateMatchPresenterInjector: error handler, application, image loader, app manager,
 * FateMatchModel and CommonModel. Providers are held, not resolved, until a presenter is
 * requested.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.MatchContract;
import com.soltefen.easeim.mvp.model.FateMatchModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FateMatchPresenterFactory implements Factory<FateMatchPresenter> {
  /**
   * Feeds the constructor; unlike the other six, this dependency exists before any field injection
   * happens.
   */
  private final Provider<MatchContract.FateMatchContractView> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The injector stores its value in the presenter's field named model, while CommonModel goes to
   * a separate commonModel field.
   */
  private final Provider<FateMatchModel> fateMatchModelProvider;

  private final Provider<CommonModel> commonModelProvider;

  /**
   * Delegates to createPresenter, so each request yields a fresh presenter.
   */
  @Override
  public FateMatchPresenter get() {
    return createPresenter();
  }

  /**
   * Keeps the providers as given; a null one goes unnoticed until createPresenter calls get on it.
   */
  public FateMatchPresenterFactory(Provider<MatchContract.FateMatchContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<FateMatchModel> fateMatchModelProvider, Provider<CommonModel> commonModelProvider) {
      this.view = view;
      this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.fateMatchModelProvider = fateMatchModelProvider;
    this.commonModelProvider = commonModelProvider;
  }

  public FateMatchPresenter createPresenter() {
    FateMatchPresenter instance = new FateMatchPresenter(view.get());
    // These run after the constructor has finished, so the presenter constructor cannot use any
    // injected field; the six calls are independent of order.
    FateMatchPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FateMatchPresenterInjector.injectApplication(instance, applicationProvider.get());
    FateMatchPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FateMatchPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    FateMatchPresenterInjector.injectFateMatchModel(instance, fateMatchModelProvider.get());
    FateMatchPresenterInjector.injectCommonModel(instance, commonModelProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static FateMatchPresenterFactory newInstance(Provider<MatchContract.FateMatchContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<FateMatchModel> fateMatchModelProvider, Provider<CommonModel> commonModelProvider) {
    return new FateMatchPresenterFactory(view,
            errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
        fateMatchModelProvider, commonModelProvider);
  }
}
