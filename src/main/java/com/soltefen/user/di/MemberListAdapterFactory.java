/*
 * Builds MemberListAdapter through MemberModule's static provideMemberListAdapter, so it holds
 * only the provider of the member list and no module. get() resolves the list and passes it to the
 * static helper; a null result from the module method throws NullPointerException.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class MemberListAdapterFactory implements Factory<MemberListAdapter> {
  /**
   * If this is the unscoped EmptyMemberListFactory, each get() passes a different new empty list.
   */
  private final Provider<List<UserInfo>> memberListProvider;

  public MemberListAdapterFactory(Provider<List<UserInfo>> memberListProvider) {
    this.memberListProvider = memberListProvider;
  }

  @Override
  public MemberListAdapter get() {
    return provideMemberListAdapter(memberListProvider.get());
  }

  public static MemberListAdapterFactory create(Provider<List<UserInfo>> memberListProvider) {
    return new MemberListAdapterFactory(memberListProvider);
  }

  public static MemberListAdapter provideMemberListAdapter(List<UserInfo> list) {
    return Preconditions.checkNotNull(
        MemberModule.provideMemberListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
