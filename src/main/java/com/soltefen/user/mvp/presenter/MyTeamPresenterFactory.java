/*
 * Creates MyTeamPresenter objects for Dagger. get() fetches the TeamContract.View and builds the
 * presenter with it. It then supplies four framework services, a UserModel and a MemberListAdapter
 * through MyTeamPresenterMembersInjector. The factory holds no instance of its own, so each call
 * yields a new presenter and asks every provider again. create() builds the factory from the same
 * seven providers.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.user.mvp.contract.TeamContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyTeamPresenterFactory implements Factory<MyTeamPresenter> {
  private final Provider<TeamContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<MemberListAdapter> memberListAdapterProvider;

  /**
   * Stores the providers without invoking or validating them.
   */
  public MyTeamPresenterFactory(Provider<TeamContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<MemberListAdapter> memberListAdapterProvider) {
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userModelProvider = userModelProvider;
    this.memberListAdapterProvider = memberListAdapterProvider;
  }

  @Override
  public MyTeamPresenter get() {
    // The presenter is constructed with the view alone; the adapter and models arrive afterwards,
    // so its constructor can't use them.
    MyTeamPresenter instance = new MyTeamPresenter(viewProvider.get());
    MyTeamPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MyTeamPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MyTeamPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MyTeamPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    MyTeamPresenterMembersInjector.injectUserModel(instance, userModelProvider.get());
    // Stored in the presenter's memberAdapter field, not in a field named after the setter.
    MyTeamPresenterMembersInjector.injectMemberListAdapter(instance, memberListAdapterProvider.get());
    return instance;
  }

  public static MyTeamPresenterFactory create(Provider<TeamContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<UserModel> userModelProvider, Provider<MemberListAdapter> memberListAdapterProvider) {
    // Wraps the constructor with the same argument order.
    return new MyTeamPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userModelProvider, memberListAdapterProvider);
  }
}
