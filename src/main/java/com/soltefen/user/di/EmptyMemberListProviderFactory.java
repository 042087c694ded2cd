/*
 * Follows the same pattern as EmptyMemberListFactory but is backed by
 * MemberListModule.provideMemberList, a static method that returns a new empty ArrayList. With no
 * fields to hold, one INSTANCE serves every create() call. get() delegates to the static helper,
 * which throws NullPointerException if the result is null.
 */
package com.soltefen.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class EmptyMemberListProviderFactory implements Factory<List<UserInfo>> {
  private static final EmptyMemberListProviderFactory INSTANCE = new EmptyMemberListProviderFactory();

  @Override
  public List<UserInfo> get() {
    return provideMemberList();
  }

  public static EmptyMemberListProviderFactory create() {
    return INSTANCE;
  }

  public static List<UserInfo> provideMemberList() {
    return Preconditions.checkNotNull(
        MemberListModule.provideMemberList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
