/*
 * Supplies ConversationListAdapter for injection by passing the EMConversation list from
 * listProvider to GroupListModule's static provideConversationListAdapter. Because that method is
 * static, only the list provider is stored, and each get() calls through again without caching
 * anything.
 */
package com.soltefen.easeim.di.provider;

import com.hyphenate.chat.EMConversation;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ConversationListAdapterFactory implements Factory<ConversationListAdapter> {
  /**
   * Queried on every get(), so the adapter receives whatever list this provider yields at that
   * moment.
   */
  private final Provider<List<EMConversation>> listProvider;

  public ConversationListAdapterFactory(Provider<List<EMConversation>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public ConversationListAdapter get() {
    return provideConversationListAdapter(listProvider.get());
  }

  public static ConversationListAdapterFactory create(Provider<List<EMConversation>> listProvider) {
    return new ConversationListAdapterFactory(listProvider);
  }

  public static ConversationListAdapter provideConversationListAdapter(List<EMConversation> list) {
    // Throws NullPointerException carrying this message if GroupListModule returns null.
    return Preconditions.checkNotNull(GroupListModule.provideConversationListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
