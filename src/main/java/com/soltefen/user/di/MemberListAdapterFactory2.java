/*
 * Supplies MemberListAdapter from the UserInfo list in listProvider; it holds no module because
 * MemberListModule2.provideMemberListAdapter is static.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class MemberListAdapterFactory2 implements Factory<MemberListAdapter> {
  /**
   * Resolved on every get(); with the list activity-scoped, the adapter receives the same list
   * instance other injection points in that component get.
   */
  private final Provider<List<UserInfo>> listProvider;

  public MemberListAdapterFactory2(Provider<List<UserInfo>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public MemberListAdapter get() {
    return proxyProvideMemberListAdapter(listProvider.get());
  }

  public static MemberListAdapterFactory2 create(
      Provider<List<UserInfo>> listProvider) {
    return new MemberListAdapterFactory2(listProvider);
  }

  /**
   * Null from the provider method becomes a NullPointerException.
   */
  public static MemberListAdapter proxyProvideMemberListAdapter(List<UserInfo> list) {
    return Preconditions.checkNotNull(MemberListModule2.provideMemberListAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
