/*
 * Supplies an EMConversation list from GroupListModule.provideConversationList, the
 * GroupListModule counterpart of EmptyConversationListModuleFactory.
 */
package com.soltefen.easeim.di.provider;

import com.hyphenate.chat.EMConversation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EmptyEmConversationListFactory implements Factory<List<EMConversation>> {
  /**
   * With no fields to vary, create() always returns this single instance.
   */
  private static final EmptyEmConversationListFactory INSTANCE = new EmptyEmConversationListFactory();

  @Override
  public List<EMConversation> get() {
    return provideConversationList();
  }

  public static EmptyEmConversationListFactory create() {
    return INSTANCE;
  }

  public static List<EMConversation> provideConversationList() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(GroupListModule.provideConversationList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
