/*
 * Builds GiftRecordListPresenter objects for Dagger from seven stored providers. Each get() call
 * passes the GiftRecordListModel, declared in ProgressContract, to the constructor. It then uses
 * GiftRecordListPresenterMembersInjector to assign six fields, including a UserModel and a
 * GiftRecordListAdapter. The factory keeps no presenter, so repeated calls produce separate
 * presenters, each wired from whatever its providers return at that moment.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.ProgressContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GiftRecordListPresenterFactory implements Factory<GiftRecordListPresenter> {
    /**
     * Supplies the only constructor argument; its type is declared in ProgressContract.
     */
    private final Provider<ProgressContract.GiftRecordListModel> giftRecordListModelProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<UserModel> userModelProvider;

    /**
     * The list adapter reaches the presenter as an injected field, not through the constructor.
     */
    private final Provider<GiftRecordListAdapter> giftRecordListAdapterProvider;

    public GiftRecordListPresenterFactory(
      Provider<ProgressContract.GiftRecordListModel> giftRecordListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,
      Provider<GiftRecordListAdapter> giftRecordListAdapterProvider) {
    this.giftRecordListModelProvider = giftRecordListModelProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.giftRecordListAdapterProvider = giftRecordListAdapterProvider;
  }

  @Override
  public GiftRecordListPresenter get() {
    // The constructor runs before any field is set, so the adapter and the user model are not yet
    // present inside it.
    GiftRecordListPresenter instance =
        new GiftRecordListPresenter(giftRecordListModelProvider.get());
    GiftRecordListPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    GiftRecordListPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    GiftRecordListPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    GiftRecordListPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    GiftRecordListPresenterMembersInjector.injectUserModel(
        instance, userModelProvider.get());
    // The adapter is the last field written. After this call the presenter holds all six injected
    // values and is returned.
    GiftRecordListPresenterMembersInjector.injectGiftRecordListAdapter(
        instance, giftRecordListAdapterProvider.get());
    return instance;
  }

  /**
   * Static wrapper around the constructor, with the same parameter order.
   */
  public static GiftRecordListPresenterFactory create(
      Provider<ProgressContract.GiftRecordListModel> giftRecordListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider,
      Provider<GiftRecordListAdapter> giftRecordListAdapterProvider) {
    return new GiftRecordListPresenterFactory(
        giftRecordListModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        userModelProvider,
        giftRecordListAdapterProvider);
  }
}
