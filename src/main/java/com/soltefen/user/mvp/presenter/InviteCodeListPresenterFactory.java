/*
 * Builds InviteCodeListPresenter objects for Dagger from seven stored providers. Each get() call
 * passes the InviteCodeListModel to the constructor. It then has
 * InviteCodeListPresenterMembersInjector assign the error handler, application, image loader, app
 * manager, UserModel and InviteCodeAdapter to fields. The structure matches
 * GiftRecordListPresenterFactory, with an InviteCodeAdapter and a different contract model.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.InviteCodeListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 邀请码
 */
public final class InviteCodeListPresenterFactory implements Factory<InviteCodeListPresenter> {
    /**
     * Supplies the only constructor argument.
     */
    private final Provider<InviteCodeListContract.InviteCodeListModel> inviteCodeListModelProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<UserModel> userModelProvider;

    private final Provider<InviteCodeAdapter> inviteCodeAdapterProvider;

    /**
     * Keeps the providers without calling them, so creating the dependencies is deferred to each
     * get().
     */
    public InviteCodeListPresenterFactory(
      Provider<InviteCodeListContract.InviteCodeListModel> inviteCodeListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,
      Provider<InviteCodeAdapter> inviteCodeAdapterProvider) {
    this.inviteCodeListModelProvider = inviteCodeListModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.inviteCodeAdapterProvider = inviteCodeAdapterProvider;
  }

  @Override
  public InviteCodeListPresenter get() {
    // The presenter is constructed first, and the six fields below are assigned only afterwards,
    // so the constructor cannot read them.
    InviteCodeListPresenter instance =
        new InviteCodeListPresenter(inviteCodeListModelProvider.get());
    InviteCodeListPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    InviteCodeListPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    InviteCodeListPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    InviteCodeListPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
    InviteCodeListPresenterMembersInjector.injectUserModel(
        instance, userModelProvider.get());
    // The adapter is injected last, after which the presenter holds every injected value and is
    // returned. Each get() builds a separate presenter and calls every provider once.
    InviteCodeListPresenterMembersInjector.injectInviteCodeAdapter(
        instance, inviteCodeAdapterProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static InviteCodeListPresenterFactory create(
      Provider<InviteCodeListContract.InviteCodeListModel> inviteCodeListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,

      Provider<InviteCodeAdapter> inviteCodeAdapterProvider) {
    return new InviteCodeListPresenterFactory(
        inviteCodeListModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        userModelProvider,
        inviteCodeAdapterProvider);
  }
}
