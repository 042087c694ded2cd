/*
 * Supplies MemberListAdapter through MemberListModule's static provideMemberListAdapter, as the
 * counterpart of MemberListAdapterFactory. Only the list provider is stored because the module
 * method is static. get() resolves the list, and the static helper rejects a null adapter with
 * NullPointerException.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class MemberListAdapterProviderFactory implements Factory<MemberListAdapter> {
  /**
   * This is resolved on every get(), so the adapter only shares one list with other injected users
   * if this provider is scoped.
   */
  private final Provider<List<UserInfo>> memberListProvider;

  public MemberListAdapterProviderFactory(Provider<List<UserInfo>> memberListProvider) {
    this.memberListProvider = memberListProvider;
  }

  @Override
  public MemberListAdapter get() {
    return provideMemberListAdapter(memberListProvider.get());
  }

  public static MemberListAdapterProviderFactory create(Provider<List<UserInfo>> memberListProvider) {
    return new MemberListAdapterProviderFactory(memberListProvider);
  }

  public static MemberListAdapter provideMemberListAdapter(List<UserInfo> list) {
    return Preconditions.checkNotNull(
        MemberListModule.provideMemberListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
