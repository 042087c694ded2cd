/*
 * Stateless Dagger factory for the UserInfo list. create() always returns the shared INSTANCE, and
 * each get() calls ActiveModule.provideEntityList, which yields a new empty list.
 */
package com.soltefen.active.di;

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
    return Preconditions.checkNotNull(ActiveModule.provideEntityList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
