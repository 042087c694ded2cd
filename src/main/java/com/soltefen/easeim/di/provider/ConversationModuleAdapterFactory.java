/*
 * Supplies ConversationListAdapter for injection from the static
 * ConversationModule.provideConversationListAdapter, feeding it the list from listProvider. It
 * differs from ConversationListAdapterFactory only in the module it calls, and it stores no module
 * since the target method is static.
 */
package com.soltefen.easeim.di.provider;

import com.hyphenate.chat.EMConversation;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ConversationModuleAdapterFactory implements Factory<ConversationListAdapter> {
  private final Provider<List<EMConversation>> listProvider;

  public ConversationModuleAdapterFactory(Provider<List<EMConversation>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public ConversationListAdapter get() {
    return provideConversationModuleAdapter(listProvider.get());
  }

  public static ConversationModuleAdapterFactory create(Provider<List<EMConversation>> listProvider) {
    return new ConversationModuleAdapterFactory(listProvider);
  }

  public static ConversationListAdapter provideConversationModuleAdapter(List<EMConversation> list) {
    // A null adapter from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(ConversationModule.provideConversationListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
