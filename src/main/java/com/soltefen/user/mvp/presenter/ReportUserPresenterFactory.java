/*
 * Produces a ReportUserPresenter for Dagger by constructing it with the report view, then passing
 * seven more dependencies through ReportUserPresenterInjector into its fields: the error handler,
 * application, image loader, app manager, and the common, tool and user models. Nothing is cached;
 * each get() builds a new presenter and calls every provider again. The injected fields are still
 * unset while the constructor runs.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.ReportUserContract;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a {@link ReportUserPresenter} and injects its dependencies.
 */


public final class ReportUserPresenterFactory implements Factory<ReportUserPresenter> {
  /**
   * Provides the view given to the constructor.
   */
  private final Provider<ReportUserContract.ReportUserView> contractProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  /**
   * Supplies the ToolModel from commonsdk, which is passed on to the presenter's mToolModel.
   */
  private final Provider<ToolModel> toolModelProvider;

  /**
   * Supplies the user model, which get() sets last.
   */
  private final Provider<UserModel> userModelProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public ReportUserPresenterFactory(Provider<ReportUserContract.ReportUserView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<ToolModel> toolModelProvider, Provider<UserModel> userModelProvider) {
    this.contractProvider = contractProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.toolModelProvider = toolModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public ReportUserPresenter get() {
    // The constructor runs before any field injection, so the presenter must not touch its
    // injected fields from its constructor.
    ReportUserPresenter instance = new ReportUserPresenter(contractProvider.get());
    ReportUserPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ReportUserPresenterInjector.injectApplication(instance, applicationProvider.get());
    ReportUserPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ReportUserPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    ReportUserPresenterInjector.injectCommonModel(instance, commonModelProvider.get());
    ReportUserPresenterInjector.injectToolModel(instance, toolModelProvider.get());
    // This is the final assignment. After it, all eight dependencies, view included, are in place
    // and the instance is returned.
    ReportUserPresenterInjector.injectUserModel(instance, userModelProvider.get());
    return instance;
  }

  /**
   * Static creator that mirrors the constructor's eight-provider parameter list in the same order.
   */
  public static ReportUserPresenterFactory create(Provider<ReportUserContract.ReportUserView> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<CommonModel> commonModelProvider, Provider<ToolModel> toolModelProvider, Provider<UserModel> userModelProvider) {
    return new ReportUserPresenterFactory(contractProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, toolModelProvider, userModelProvider);
  }
}
