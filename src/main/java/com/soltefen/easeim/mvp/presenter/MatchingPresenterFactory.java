/*
 * Builds a fully wired MatchingPresenter each time it is asked. The view from the first provider
 * goes to the constructor. The six remaining providers are then each queried, and their values are
 * set on the new presenter through MatchingPresenterMembersInjector. Nothing is cached, so every
 * get call yields a fresh presenter and pulls a fresh value from every provider.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.MatchingContract;
import com.soltefen.easeim.mvp.model.MatchingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MatchingPresenterFactory implements Factory {
  /**
   * Supplies the MatchingView that newPresenter passes to the MatchingPresenter constructor.
   */
  private final Provider<MatchingContract.MatchingView> model;
  private final Provider<RxErrorHandler> errorHandler;
  private final Provider<Application> application;
  private final Provider<ImageLoader> imageLoader;
  private final Provider<AppManager> appManager;
  private final Provider<CommonModel> commonModel;
  private final Provider<MatchingModel> matchingModel;

  public MatchingPresenterFactory(Provider<MatchingContract.MatchingView> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<MatchingModel> matchingModelProvider) {
    this.model = modelProvider;
    this.errorHandler = errorHandlerProvider;
    this.application = applicationProvider;
    this.imageLoader = imageLoaderProvider;
    this.appManager = appManagerProvider;
    this.commonModel = commonModelProvider;
    this.matchingModel = matchingModelProvider;
  }

  /**
   * Untyped entry point of the Factory interface; callers receive a MatchingPresenter typed as
   * Object.
   */
  @Override
  public Object get() {
    return newPresenter();
  }

  /**
   * Constructor injection comes first, then field injection in a fixed order. Each provider's get
   * runs once per call, so how long the injected objects live is decided by the providers, not
   * here.
   */
  public MatchingPresenter newPresenter() {
    MatchingPresenter instance = new MatchingPresenter(model.get());
    MatchingPresenterMembersInjector.injectErrorHandler(instance, errorHandler.get());
    MatchingPresenterMembersInjector.injectApplication(instance, application.get());
    MatchingPresenterMembersInjector.injectImageLoader(instance, imageLoader.get());
    MatchingPresenterMembersInjector.injectAppManager(instance, appManager.get());
    MatchingPresenterMembersInjector.injectCommonModel(instance, commonModel.get());
    MatchingPresenterMembersInjector.injectMatchingModel(instance, matchingModel.get());
    return instance;
  }

  /**
   * Static shorthand for the constructor; it stores the providers as given and calls none of them
   * yet.
   */
  public static MatchingPresenterFactory create(Provider<MatchingContract.MatchingView> modelProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<MatchingModel> matchingModelProvider) {
    return new MatchingPresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, matchingModelProvider);
  }
}
