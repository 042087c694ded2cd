/*
 * Builds SettingPresenter objects for Dagger. The settings view goes into the constructor, and
 * SettingPresenterInjector then writes the error handler, application, image loader, app manager,
 * settings model and user model into the new presenter's fields. Every get() call produces a new
 * presenter and queries each provider again, so whether presenters share models depends on the
 * providers' scoping.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a {@link SettingPresenter} and injects its dependencies.
 */


public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  /**
   * Source of the view passed to the constructor.
   */
  private final Provider<SettingContract.SettingView> contractProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the SettingModel; the presenter also receives a UserModel from the next provider.
   */
  private final Provider<SettingModel> settingModelProvider;

  private final Provider<UserModel> userModelProvider;

  /**
   * Holds the seven providers unchanged; none is invoked until get() runs.
   */
  public SettingPresenterFactory(Provider<SettingContract.SettingView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<SettingModel> settingModelProvider, Provider<UserModel> userModelProvider) {
    this.contractProvider = contractProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.settingModelProvider = settingModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public SettingPresenter get() {
    // The view is the only dependency available during construction; all other fields are assigned
    // after this line.
    SettingPresenter instance = new SettingPresenter(contractProvider.get());
    SettingPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SettingPresenterInjector.injectApplication(instance, applicationProvider.get());
    SettingPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SettingPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    SettingPresenterInjector.injectSettingModel(instance, settingModelProvider.get());
    // Both models are in place only after this last setter, just before the instance is returned.
    SettingPresenterInjector.injectUserModel(instance, userModelProvider.get());
    return instance;
  }

  /**
   * Static creator with the same seven-provider signature as the constructor.
   */
  public static SettingPresenterFactory create(Provider<SettingContract.SettingView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<SettingModel> settingModelProvider, Provider<UserModel> userModelProvider) {
    return new SettingPresenterFactory(contractProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, settingModelProvider, userModelProvider);
  }
}
