/*
 * Turns a provider of the UserInfo list into a provider of MemberGridsAdapter via the static
 * MemberGridModule method.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * Uncached: each get() asks listProvider again and builds a new adapter, so list sharing depends
 * on that provider being cached.
 */
public final class MemberGridsAdapterFactory implements Factory<MemberGridsAdapter> {
  private final Provider<List<UserInfo>> listProvider;

  public MemberGridsAdapterFactory(Provider<List<UserInfo>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public MemberGridsAdapter get() {
    return provideMemberGridsAdapter(listProvider.get());
  }

  public static MemberGridsAdapterFactory create(Provider<List<UserInfo>> listProvider) {
    return new MemberGridsAdapterFactory(listProvider);
  }

  /**
   * A null adapter from the module becomes a NullPointerException with the quoted message.
   */
  public static MemberGridsAdapter provideMemberGridsAdapter(List<UserInfo> list) {
    return Preconditions.checkNotNull(MemberGridModule.provideMemberGridsAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
