/*
 * Shared stateless factory: create() hands out the single INSTANCE, while every get() calls
 * JoinActiveModule.provideJoinedUsers and returns a new empty ArrayList. The result is never null,
 * since checkNotNull guards it.
 */
package com.soltefen.active.di;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinedUsersListFactory implements Factory<List<UserInfo>> {
  private static final JoinedUsersListFactory INSTANCE = new JoinedUsersListFactory();

  @Override
  public List<UserInfo> get() {
    return proxyProvideJoinedUsers();
  }

  public static JoinedUsersListFactory create() {
    return INSTANCE;
  }

  public static List<UserInfo> proxyProvideJoinedUsers() {
    return Preconditions.checkNotNull(JoinActiveModule.provideJoinedUsers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
