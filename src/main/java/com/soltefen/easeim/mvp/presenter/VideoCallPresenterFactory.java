/*
 * Produces VideoCallPresenter instances. The view from the first provider is given to the
 * constructor. Then the error handler, application, image loader and app manager are pulled from
 * their providers and set through VideoCallPresenterMembersInjector. Every get call builds a new
 * presenter and queries each provider afresh.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.VideoVoiceCallContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VideoCallPresenterFactory implements Factory {
  /**
   * Supplies the VideoVoiceCallContractView used as the presenter's constructor argument.
   */
  private final Provider<VideoVoiceCallContract.VideoVoiceCallContractView> model;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies the AppManager, which ends up in the presenter's appManager field.
   */
  private final Provider<AppManager> lifecycleProvider;

  public VideoCallPresenterFactory(Provider<VideoVoiceCallContract.VideoVoiceCallContractView> model, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> lifecycleProvider) {
    this.model = model;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * Untyped Factory entry point; the Object returned is always a new VideoCallPresenter.
   */
  @Override
  public Object get() {
    return newPresenter();
  }

  /**
   * The constructor runs before any field is set. The four injections that follow are independent
   * assignments, so their relative order carries no meaning.
   */
  public VideoCallPresenter newPresenter() {
    VideoCallPresenter instance = new VideoCallPresenter(model.get());
    VideoCallPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    VideoCallPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    VideoCallPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    VideoCallPresenterMembersInjector.injectAppManager(instance, lifecycleProvider.get());
    return instance;
  }

  /**
   * Static shorthand that stores the providers without resolving any of them.
   */
  public static VideoCallPresenterFactory create(Provider<VideoVoiceCallContract.VideoVoiceCallContractView> model,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> lifecycleProvider) {
    return new VideoCallPresenterFactory(model, errorHandlerProvider, applicationProvider, imageLoaderProvider, lifecycleProvider);
  }
}
