/*
 * Supplies the List<UserInfo> from MemberModule's static provideMemberList, which returns a new
 * empty ArrayList on each call. No module instance or provider is needed, so create() hands out
 * one shared, stateless INSTANCE.
 */
package com.soltefen.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class EmptyMemberListFactory implements Factory<List<UserInfo>> {
  private static final EmptyMemberListFactory INSTANCE = new EmptyMemberListFactory();

  @Override
  public List<UserInfo> get() {
    return provideMemberList();
  }

  public static EmptyMemberListFactory create() {
    return INSTANCE;
  }

  public static List<UserInfo> provideMemberList() {
    return Preconditions.checkNotNull(
        MemberModule.provideMemberList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
