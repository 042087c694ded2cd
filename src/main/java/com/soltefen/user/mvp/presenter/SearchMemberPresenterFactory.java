/*
 * Creates SearchMemberPresenter instances. It builds the presenter around the search view, then
 * has SearchMemberPresenterInjector store the error handler, application, image loader, app
 * manager, user model and member list adapter in its fields. Each get() queries all seven
 * providers again and returns a new presenter, so whether presenters share the model or adapter
 * depends on the providers' scoping.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a {@link SearchMemberPresenter} and injects its dependencies.
 */


public final class SearchMemberPresenterFactory implements Factory<SearchMemberPresenter> {
  /**
   * Provides the SearchMemberContract.View used as the constructor argument.
   */
  private final Provider<SearchMemberContract.View> contractProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<UserModel> userModelProvider;

  /**
   * Supplies the MemberListAdapter that ends up in the presenter's mAdapter field.
   */
  private final Provider<MemberListAdapter> adapterProvider;

  /**
   * Stores the providers without calling them; they are resolved only in get().
   */
  public SearchMemberPresenterFactory(Provider<SearchMemberContract.View> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<UserModel> userModelProvider, Provider<MemberListAdapter> adapterProvider) {
    this.contractProvider = contractProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public SearchMemberPresenter get() {
    // The field setters follow construction because they need the instance, so injected fields are
    // still null during the constructor.
    SearchMemberPresenter instance = new SearchMemberPresenter(contractProvider.get());
    SearchMemberPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SearchMemberPresenterInjector.injectApplication(instance, applicationProvider.get());
    SearchMemberPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SearchMemberPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    SearchMemberPresenterInjector.injectUserModel(instance, userModelProvider.get());
    // Once this returns, every field this injector covers has been set.
    SearchMemberPresenterInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor, taking the same seven providers in the same order.
   */
  public static SearchMemberPresenterFactory create(Provider<SearchMemberContract.View> contractProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<UserModel> userModelProvider, Provider<MemberListAdapter> adapterProvider) {
    return new SearchMemberPresenterFactory(contractProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider, adapterProvider);
  }
}
