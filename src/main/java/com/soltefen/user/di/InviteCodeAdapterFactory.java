/*
 * Turns a provider of the invite-code list into a provider of InviteCodeAdapter via the static
 * InviteCodeModule method.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.model.entity.InviteCode;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Uncached: each get() asks listProvider again and builds a new adapter, so list sharing depends
 * on that provider.
 */
public final class InviteCodeAdapterFactory implements Factory<InviteCodeAdapter> {
  private final Provider<List<InviteCode>> listProvider;

  public InviteCodeAdapterFactory(Provider<List<InviteCode>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public InviteCodeAdapter get() {
    return provideInviteCodeAdapter(listProvider.get());
  }

  public static InviteCodeAdapterFactory create(Provider<List<InviteCode>> listProvider) {
    return new InviteCodeAdapterFactory(listProvider);
  }

  /**
   * A null adapter from the module raises NullPointerException with the quoted message.
   */
  public static InviteCodeAdapter provideInviteCodeAdapter(List<InviteCode> list) {
    return Preconditions.checkNotNull(InviteCodeModule.provideInviteCodeAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
