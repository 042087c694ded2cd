/*
 * Supplies GroupListPresenter instances to Dagger from eight providers. Each get() constructs a
 * presenter with the view provider's value. GroupListPresenterInjector then fills seven fields:
 * error handler, application, image loader, app manager, GroupModel, ConversationModel and a
 * ConversationListAdapter. Providers are not queried when the factory is made, only while building
 * a presenter, so their own scoping decides whether two presenters share a model or adapter.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.GroupListContract;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupListPresenterFactory implements Factory<GroupListPresenter> {
  /**
   * Provides the constructor argument; it is resolved before any of the other seven.
   */
  private final Provider<GroupListContract.GroupListContractView> view;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<GroupModel> groupModelProvider;

  private final Provider<ConversationModel> conversationModelProvider;

  /**
   * The list adapter is also obtained from the dependency graph and handed to the presenter as a
   * field.
   */
  private final Provider<ConversationListAdapter> conversationListAdapterProvider;

  /**
   * Delegates every call, so each request produces a separate presenter.
   */
  @Override
  public GroupListPresenter get() {
    return createPresenter();
  }

  /**
   * Stores the eight providers only; a null provider is detected nowhere here and fails when
   * createPresenter dereferences it.
   */
  public GroupListPresenterFactory(Provider<GroupListContract.GroupListContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<GroupModel> groupModelProvider, Provider<ConversationModel> conversationModelProvider,
      Provider<ConversationListAdapter> conversationListAdapterProvider) {
      this.view = view;
      this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.groupModelProvider = groupModelProvider;
    this.conversationModelProvider = conversationModelProvider;
    this.conversationListAdapterProvider = conversationListAdapterProvider;
  }

  public GroupListPresenter createPresenter() {
    GroupListPresenter instance = new GroupListPresenter(view.get());
    // Injection starts only after the constructor returns, so the presenter constructor cannot
    // touch these fields; none of the seven calls relies on another having run first.
    GroupListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    GroupListPresenterInjector.injectApplication(instance, applicationProvider.get());
    GroupListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    GroupListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    GroupListPresenterInjector.injectGroupModel(instance, groupModelProvider.get());
    GroupListPresenterInjector.injectConversationModel(instance, conversationModelProvider.get());
    // The adapter is fetched on each presenter build; whether it is a new adapter each time
    // depends on the provider's binding.
    GroupListPresenterInjector.injectAdapter(instance, conversationListAdapterProvider.get());
    return instance;
  }

  /**
   * Static wrapper around the constructor with identical parameters.
   */
  public static GroupListPresenterFactory newInstance(Provider<GroupListContract.GroupListContractView> view,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider,
      Provider<GroupModel> groupModelProvider, Provider<ConversationModel> conversationModelProvider,
      Provider<ConversationListAdapter> conversationListAdapterProvider) {
    return new GroupListPresenterFactory(view,
            errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider,
        groupModelProvider, conversationModelProvider, conversationListAdapterProvider);
  }
}
