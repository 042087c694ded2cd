/*
 * Builds AddPhrasePresenter objects for Dagger. The NoticeContract.AddPhraseContract value from
 * modelProvider is passed to the constructor. Five more dependencies are then written into the new
 * presenter by AddPhrasePresenterMembersInjector. Apart from the six final providers, the factory
 * holds nothing. Every get() call resolves each provider once and yields a separate presenter.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.NoticeContract;
import com.soltefen.user.mvp.model.SettingModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddPhrasePresenterFactory implements Factory<AddPhrasePresenter> {
  /**
   * The value from this provider is the presenter's constructor argument. The rest arrive only as
   * fields set afterwards.
   */
  private final Provider<NoticeContract.AddPhraseContract> modelProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<SettingModel> settingModelProvider;

  public AddPhrasePresenterFactory(
      Provider<NoticeContract.AddPhraseContract> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<SettingModel> settingModelProvider) {
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.settingModelProvider = settingModelProvider;
  }

  /**
   * Returns createPresenter's result directly. Two calls give two distinct presenters, unless the
   * presenter class itself shares state.
   */
  @Override
  public AddPhrasePresenter get() {
    return createPresenter();
  }

  public AddPhrasePresenter createPresenter() {
    // The presenter is constructed first, so none of the five injected fields has been set by this
    // factory while its constructor runs.
    AddPhrasePresenter instance =
        new AddPhrasePresenter(modelProvider.get());
    AddPhrasePresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    AddPhrasePresenterMembersInjector.setApplication(instance, applicationProvider.get());
    AddPhrasePresenterMembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    AddPhrasePresenterMembersInjector.setAppManager(instance, appManagerProvider.get());
    // settingModel is the last dependency assigned. Only once this line has run is the presenter
    // fully populated and returned.
    AddPhrasePresenterMembersInjector.setSettingModel(instance, settingModelProvider.get());
    return instance;
  }

  /**
   * Static creation method with the same effect as the constructor. Providers are stored
   * unresolved until get() is called.
   */
  public static AddPhrasePresenterFactory create(
      Provider<NoticeContract.AddPhraseContract> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<SettingModel> settingModelProvider) {
    return new AddPhrasePresenterFactory(modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, settingModelProvider);
  }
}
