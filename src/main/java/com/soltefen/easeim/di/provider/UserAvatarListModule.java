/*
 * Stateless Dagger factory for the avatar list, shared through one INSTANCE. Each get calls
 * GroupInfoModule.provideUserAvatarList, which returns a new empty ArrayList, and throws if that
 * is null.
 */
package com.soltefen.easeim.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * Binds the member avatar list of GroupInfoModule.
 */
public final class UserAvatarListModule implements Factory<List<UserInfo>> {
  private static final UserAvatarListModule INSTANCE = new UserAvatarListModule();

  @Override
  public List<UserInfo> get() {
    return Preconditions.checkNotNull(GroupInfoModule.provideUserAvatarList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserAvatarListModule provideUserAvatarList() {
    return INSTANCE;
  }
}
