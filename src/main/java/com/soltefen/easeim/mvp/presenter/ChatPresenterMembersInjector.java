/*
 * Assigns each non-constructor dependency of ChatPresenter to its field, one static setter per
 * field, so the factory can fill a presenter after constructing it. The setters only store the
 * reference, with no null check, and a second call simply replaces the field. They write the
 * presenter's fields directly, so those fields must stay visible within this package.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.model.ChatModel;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.GroupModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatPresenterMembersInjector {
  public static void injectErrorHandler(ChatPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(ChatPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(ChatPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(ChatPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

  public static void injectCommonModel(ChatPresenter instance, CommonModel commonModel) {
    instance.mCommonModel = commonModel;
  }

  public static void injectToolModel(ChatPresenter instance, ToolModel toolModel) {
    instance.mToolModel = toolModel;
  }

  public static void injectContactModel(ChatPresenter instance, ContactModel contactModel) {
    instance.mContactModel = contactModel;
  }

  /**
   * This setter and the chat model setter write fields without the m prefix used by the others, so
   * a renamed field on ChatPresenter has to be matched here.
   */
  public static void injectGroupModel(ChatPresenter instance, GroupModel groupModel) {
    instance.groupModel = groupModel;
  }

  public static void injectChatModel(ChatPresenter instance, ChatModel chatModel) {
    instance.chatModel = chatModel;
  }

  public static void injectGiftModel(ChatPresenter instance, GiftModel giftModel) {
    instance.mGiftModel = giftModel;
  }
}
