/*
 * Supplies a List<UserInfo> by calling the static MemberGridModule.provideMemberGrids, so the
 * factory keeps no state and create() always returns the single INSTANCE. get() passes through the
 * static helper, which throws NullPointerException with the fixed message if that call returns
 * null.
 */
package com.soltefen.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class EntityListFactory implements Factory<List<UserInfo>> {
  private static final EntityListFactory INSTANCE = new EntityListFactory();

  @Override
  public List<UserInfo> get() {
    return provideEntityList();
  }

  public static EntityListFactory create() {
    return INSTANCE;
  }

  public static List<UserInfo> provideEntityList() {
    return Preconditions.checkNotNull(
        com.soltefen.user.di.MemberGridModule.provideMemberGrids(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
