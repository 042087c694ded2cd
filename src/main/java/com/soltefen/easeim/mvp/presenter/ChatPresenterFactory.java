/*
 * Builds a ChatPresenter. The view goes in through the constructor, and the other ten dependencies
 * are then set field by field through ChatPresenterMembersInjector. Each dependency is kept as a
 * Provider and read only while a presenter is being built. Every get call therefore asks each
 * provider again and receives whatever instance its binding hands out at that moment. The static
 * create method and the public constructor produce the same factory from the same argument order.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.ChatContract;
import com.soltefen.easeim.mvp.model.ChatModel;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one Provider per dependency rather than the values themselves, so nothing is resolved
 * until get runs.
 */
public final class ChatPresenterFactory implements Factory<ChatPresenter> {
  /**
   * The view is the only dependency that reaches the presenter through its constructor; all the
   * others are assigned to fields after construction.
   */
  private final Provider<ChatContract.ChatView> chatViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<ToolModel> toolModelProvider;

  private final Provider<ContactModel> contactModelProvider;

  private final Provider<GroupModel> groupModelProvider;

  private final Provider<ChatModel> chatModelProvider;

  private final Provider<GiftModel> giftModelProvider;

  /**
   * Stores the eleven providers without calling any of them; a null provider only fails later,
   * with a NullPointerException when createPresenter dereferences it.
   */
  public ChatPresenterFactory(
      Provider<ChatContract.ChatView> chatViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<ContactModel> contactModelProvider,
      Provider<GroupModel> groupModelProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<GiftModel> giftModelProvider) {
    this.chatViewProvider = chatViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.toolModelProvider = toolModelProvider;
    this.contactModelProvider = contactModelProvider;
    this.groupModelProvider = groupModelProvider;
    this.chatModelProvider = chatModelProvider;
    this.giftModelProvider = giftModelProvider;
  }

  /**
   * Builds a new presenter on every call and keeps no cached instance, so any single-instance
   * behaviour has to come from whatever wraps this factory.
   */
  @Override
  public ChatPresenter get() {
    return createPresenter();
  }

  public ChatPresenter createPresenter() {
    // Construction comes first so the presenter exists with its view before any field is set; the
    // injected fields are not yet assigned while the constructor runs.
    ChatPresenter presenter =
        new ChatPresenter(
            chatViewProvider.get());
    // Each line resolves one provider and assigns one field, in the order of the provider list. If
    // a provider throws partway, the half-filled presenter is never returned.
    ChatPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    ChatPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
    ChatPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
    ChatPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
    ChatPresenterMembersInjector.injectCommonModel(presenter, commonModelProvider.get());
    ChatPresenterMembersInjector.injectToolModel(presenter, toolModelProvider.get());
    ChatPresenterMembersInjector.injectContactModel(presenter, contactModelProvider.get());
    ChatPresenterMembersInjector.injectGroupModel(presenter, groupModelProvider.get());
    ChatPresenterMembersInjector.injectChatModel(presenter, chatModelProvider.get());
    ChatPresenterMembersInjector.injectGiftModel(presenter, giftModelProvider.get());
    return presenter;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static ChatPresenterFactory create(
      Provider<ChatContract.ChatView> chatViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<ToolModel> toolModelProvider,
      Provider<ContactModel> contactModelProvider,
      Provider<GroupModel> groupModelProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<GiftModel> giftModelProvider) {
    return new ChatPresenterFactory(
        chatViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        commonModelProvider,
        toolModelProvider,
        contactModelProvider,
        groupModelProvider,
        chatModelProvider,
        giftModelProvider);
  }
}
