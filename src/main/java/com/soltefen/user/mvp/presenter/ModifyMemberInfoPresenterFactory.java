/*
 * Builds ModifyMemberInfoPresenter objects for Dagger from nine providers. Each get() call fetches
 * the view, constructs the presenter with it, and then pulls one value from each of the other
 * eight providers. It hands each value to the matching static setter in
 * ModifyMemberInfoPresenterMembersInjector. No instance is cached here, so every get() yields a
 * new presenter and asks every provider again. Whether models or handlers are shared between
 * presenters depends only on what those providers return. create() is a static shortcut to the
 * constructor.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ModifyMemberInfoPresenterFactory implements Factory<ModifyMemberInfoPresenter> {
  /**
   * This is the only provider whose value goes to the presenter constructor; the others reach the
   * presenter through field writes after it exists.
   */
  private final Provider<ModifyMemberInfoContract.ModifyMemberInfoView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<ToolModel> toolModelProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<SettingModel> settingModelProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider
   * surfaces as a NullPointerException only on the first get().
   */
  public ModifyMemberInfoPresenterFactory(Provider<ModifyMemberInfoContract.ModifyMemberInfoView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<ToolModel> toolModelProvider,
      Provider<CommonModel> commonModelProvider, Provider<SettingModel> settingModelProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.toolModelProvider = toolModelProvider;
    this.commonModelProvider = commonModelProvider;
    this.settingModelProvider = settingModelProvider;
  }

  @Override
  public ModifyMemberInfoPresenter get() {
    // The view goes in through the constructor, so while the presenter's constructor runs, the
    // eight fields set below have not yet been filled by this factory; code there can't rely on
    // the injected models.
    ModifyMemberInfoPresenter instance = new ModifyMemberInfoPresenter(viewProvider.get());
    // Providers are queried in this fixed sequence; if one throws, the half-built presenter is
    // dropped and the providers after it are never asked.
    ModifyMemberInfoPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ModifyMemberInfoPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    ModifyMemberInfoPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ModifyMemberInfoPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    ModifyMemberInfoPresenterMembersInjector.injectUserModel(instance, userModelProvider.get());
    ModifyMemberInfoPresenterMembersInjector.injectToolModel(instance, toolModelProvider.get());
    ModifyMemberInfoPresenterMembersInjector.injectCommonModel(instance, commonModelProvider.get());
    ModifyMemberInfoPresenterMembersInjector.injectSettingModel(instance, settingModelProvider.get());
    // All nine dependencies are set by this point, which is the earliest moment a caller can use
    // the presenter's models.
    return instance;
  }

  /**
   * Argument order mirrors the constructor; because each parameter has a distinct Provider type,
   * swapping two arguments fails to compile rather than miswiring them.
   */
  public static ModifyMemberInfoPresenterFactory create(
      Provider<ModifyMemberInfoContract.ModifyMemberInfoView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<ToolModel> toolModelProvider,
      Provider<CommonModel> commonModelProvider, Provider<SettingModel> settingModelProvider) {
    return new ModifyMemberInfoPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider, toolModelProvider, commonModelProvider, settingModelProvider);
  }
}
