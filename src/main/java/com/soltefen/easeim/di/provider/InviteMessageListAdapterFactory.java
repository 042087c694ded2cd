/*
 * Supplies InviteMessageListAdapter by passing the InviteMessage list from listProvider to the
 * static InviteMessageModule.provideInviteMessageListAdapter. Because the module method is static,
 * no module instance is kept and create() needs only the list provider.
 */
package com.soltefen.easeim.di.provider;

import com.soltefen.easeim.mvp.model.entity.InviteMessage;
import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class InviteMessageListAdapterFactory implements Factory<InviteMessageListAdapter> {
  /**
   * Queried on every get(), so the adapter receives whatever list that provider yields at the
   * time.
   */
  private final Provider<List<InviteMessage>> listProvider;

  public InviteMessageListAdapterFactory(Provider<List<InviteMessage>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public InviteMessageListAdapter get() {
    return provideInviteMessageListAdapter(listProvider.get());
  }

  public static InviteMessageListAdapterFactory create(
      Provider<List<InviteMessage>> listProvider) {
    return new InviteMessageListAdapterFactory(listProvider);
  }

  public static InviteMessageListAdapter provideInviteMessageListAdapter(List<InviteMessage> list) {
    // Throws NullPointerException with this message on a null adapter.
    return Preconditions.checkNotNull(InviteMessageModule.provideInviteMessageListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
