/*
 * Supplies the empty EMConversation list declared in ConversationModule, failing with
 * NullPointerException if that method returns null.
 */
package com.soltefen.easeim.di.provider;

import com.hyphenate.chat.EMConversation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EmptyConversationListModuleFactory implements Factory<List<EMConversation>> {
  /**
   * Stateless, so one instance serves every create() call; get() still asks ConversationModule for
   * a new list each time.
   */
  private static final EmptyConversationListModuleFactory INSTANCE = new EmptyConversationListModuleFactory();

  @Override
  public List<EMConversation> get() {
    return provideConversationList();
  }

  public static EmptyConversationListModuleFactory create() {
    return INSTANCE;
  }

  public static List<EMConversation> provideConversationList() {
    return Preconditions.checkNotNull(ConversationModule.provideConversationList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
