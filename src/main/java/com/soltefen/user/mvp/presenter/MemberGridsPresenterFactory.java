/*
 * Builds MemberGridsPresenter for Dagger. get() passes the view to the constructor and then
 * assigns each @Inject field from its own Provider. Every get() call makes a new presenter and
 * asks each provider again, so any sharing of instances comes from the providers passed in.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberGridsPresenterFactory implements Factory<MemberGridsPresenter> {
  /**
   * Only this provider reaches the constructor; the other six fill fields after construction.
   */
  private final Provider<MemberGridsContract.MemberGridsView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<HomeModel> homeModelProvider;

  private final Provider<MemberGridsAdapter> adapterProvider;

  public MemberGridsPresenterFactory(Provider<MemberGridsContract.MemberGridsView> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<HomeModel> homeModelProvider, Provider<MemberGridsAdapter> adapterProvider) {
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.homeModelProvider = homeModelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MemberGridsPresenter get() {
    // The fields are set only after the constructor returns, so they are still null while the
    // presenter's constructor runs.
    MemberGridsPresenter instance = new MemberGridsPresenter(viewProvider.get());
    // The assignment targets must match the presenter's field names exactly. For example, renaming
    // errorHandler in the presenter breaks this line.
    instance.errorHandler = rxErrorHandlerProvider.get();
    instance.application = applicationProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.appManager = appManagerProvider.get();
    instance.homeModel = homeModelProvider.get();
    // Each of the seven providers is called exactly once per get().
    instance.adapter = adapterProvider.get();
    return instance;
  }

  /**
   * Static shortcut to the constructor, taking the same providers in the same order. It adds
   * nothing beyond construction.
   */
  public static MemberGridsPresenterFactory create(Provider<MemberGridsContract.MemberGridsView> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<HomeModel> homeModelProvider, Provider<MemberGridsAdapter> adapterProvider) {
    return new MemberGridsPresenterFactory(viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, homeModelProvider, adapterProvider);
  }
}
