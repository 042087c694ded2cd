/*
 * Creates a ConversationListPresenter. The conversation list view is passed to the constructor.
 * The error handler, application, image loader, app manager, contact model, conversation model and
 * adapter are then assigned through ConversationListPresenterMembersInjector. Nothing is resolved
 * until createPresenter runs, and each run asks every provider again and returns a distinct
 * presenter. The presenter receives both the contact model and the conversation model, each from
 * its own provider.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.ConversationListContract;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConversationListPresenterFactory implements Factory<ConversationListPresenter> {
  /**
   * Supplies the only constructor argument; all other providers feed field injection.
   */
  private final Provider<ConversationListContract.ConversationListView> conversationViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ContactModel> contactModelProvider;

  /**
   * Resolved separately from the contact model provider, so the two models can have different
   * scopes or lifetimes.
   */
  private final Provider<ConversationModel> conversationModelProvider;

  /**
   * Provides the adapter assigned to the presenter's mConversationAdapter field.
   */
  private final Provider<ConversationListAdapter> conversationListAdapterProvider;

  /**
   * Stores the eight providers without calling them; a null provider fails only when a presenter
   * is built.
   */
  public ConversationListPresenterFactory(
      Provider<ConversationListContract.ConversationListView> conversationViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ContactModel> contactModelProvider,
      Provider<ConversationModel> conversationModelProvider,
      Provider<ConversationListAdapter> conversationListAdapterProvider) {
    this.conversationViewProvider = conversationViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.contactModelProvider = contactModelProvider;
    this.conversationModelProvider = conversationModelProvider;
    this.conversationListAdapterProvider = conversationListAdapterProvider;
  }

  /**
   * Returns a freshly built presenter each time; reuse depends on the scope of whatever wraps this
   * factory.
   */
  @Override
  public ConversationListPresenter get() {
    return createPresenter();
  }

  public ConversationListPresenter createPresenter() {
    // The presenter is fully constructed with its view before any field below is assigned, so its
    // constructor cannot rely on those fields.
    ConversationListPresenter presenter =
        new ConversationListPresenter(
            conversationViewProvider.get());
    ConversationListPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    ConversationListPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
    ConversationListPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
    ConversationListPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
    ConversationListPresenterMembersInjector.injectContactModel(presenter, contactModelProvider.get());
    // The conversation model and then the adapter are injected last; a provider that throws here
    // leaves the presenter unreturned.
    ConversationListPresenterMembersInjector.injectConversationModel(
        presenter, conversationModelProvider.get());
    ConversationListPresenterMembersInjector.injectAdapter(
        presenter, conversationListAdapterProvider.get());
    return presenter;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static ConversationListPresenterFactory create(
      Provider<ConversationListContract.ConversationListView> conversationViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ContactModel> contactModelProvider,
      Provider<ConversationModel> conversationModelProvider,
      Provider<ConversationListAdapter> conversationListAdapterProvider) {
    return new ConversationListPresenterFactory(
        conversationViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        contactModelProvider,
        conversationModelProvider,
        conversationListAdapterProvider);
  }
}
