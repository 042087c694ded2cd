/*
 * Builds InviteMessageListPresenter instances for Dagger from seven providers. Each get() passes
 * the view provider's value to the presenter's constructor. It then sets the error handler,
 * application, image loader, app manager, InviteMessageModel and an InviteMessageListAdapter as
 * fields via InviteMessageListPresenterInjector. The providers stay unresolved until a presenter
 * is requested, so their bindings decide whether model or adapter instances are shared.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.InviteMessageListContract;
import com.soltefen.easeim.mvp.model.InviteMessageModel;
import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InviteMessageListPresenterFactory implements Factory<InviteMessageListPresenter> {
  /**
   * Provides the constructor argument, the first value resolved when a presenter is built.
   */
  private final Provider<InviteMessageListContract.InviteMessageListContractView> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Source of the InviteMessageModel that the injector stores in the presenter's
   * inviteMessageModel field.
   */
  private final Provider<InviteMessageModel> inviteMessageModelProvider;

  private final Provider<InviteMessageListAdapter> inviteMessageListAdapterProvider;

  /**
   * Delegates on every call, so repeated requests produce distinct presenters.
   */
  @Override
  public InviteMessageListPresenter get() {
    return createPresenter();
  }

  /**
   * Only saves the providers; none is called here, and a null provider fails later inside
   * createPresenter.
   */
  public InviteMessageListPresenterFactory(Provider<InviteMessageListContract.InviteMessageListContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<InviteMessageModel> inviteMessageModelProvider,
      Provider<InviteMessageListAdapter> inviteMessageListAdapterProvider) {
      this.view = view;
      this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.inviteMessageModelProvider = inviteMessageModelProvider;
    this.inviteMessageListAdapterProvider = inviteMessageListAdapterProvider;
  }

  public InviteMessageListPresenter createPresenter() {
    InviteMessageListPresenter instance = new InviteMessageListPresenter(view.get());
    // Runs after the constructor, so the presenter's constructor cannot use any of these fields;
    // the six injections do not depend on each other's order.
    InviteMessageListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InviteMessageListPresenterInjector.injectApplication(instance, applicationProvider.get());
    InviteMessageListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    InviteMessageListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    InviteMessageListPresenterInjector.injectInviteMessageModel(instance, inviteMessageModelProvider.get());
    // Resolved last; if the adapter provider throws, the exception propagates and the partly
    // injected presenter is never returned.
    InviteMessageListPresenterInjector.injectInviteMessageListAdapter(instance, inviteMessageListAdapterProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor with matching arguments.
   */
  public static InviteMessageListPresenterFactory newInstance(
          Provider<InviteMessageListContract.InviteMessageListContractView> view, Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
          Provider<AppManager> appManagerProvider,
          Provider<InviteMessageModel> inviteMessageModelProvider,
          Provider<InviteMessageListAdapter> inviteMessageListAdapterProvider) {
    return new InviteMessageListPresenterFactory(view,
            errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
        inviteMessageModelProvider, inviteMessageListAdapterProvider);
  }
}
