/*
 * Stateless factory for the empty UserInfo list from MemberListModule2's static provider; create()
 * hands back the one shared INSTANCE, since there is nothing to configure.
 */
package com.soltefen.user.di;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MemberListEntityListFactory implements Factory<List<UserInfo>> {
  private static final MemberListEntityListFactory INSTANCE = new MemberListEntityListFactory();

  @Override
  public List<UserInfo> get() {
    return proxyProvideMemberList();
  }

  public static MemberListEntityListFactory create() {
    return INSTANCE;
  }

  /**
   * Works without any MemberListModule2 object because the provider method is static.
   */
  public static List<UserInfo> proxyProvideMemberList() {
    return Preconditions.checkNotNull(MemberListModule2.provideMemberList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
