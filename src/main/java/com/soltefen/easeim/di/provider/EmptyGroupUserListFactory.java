/*
 * Supplies the empty GroupMember list from GroupModule.provideGroupUserList, checked for null
 * before it is returned.
 */
package com.soltefen.easeim.di.provider;

import com.soltefen.easeim.mvp.model.entity.GroupMember;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EmptyGroupUserListFactory implements Factory<List<GroupMember>> {
  /**
   * Shared by every create() call because the factory keeps no state; each get() produces a new
   * ArrayList.
   */
  private static final EmptyGroupUserListFactory INSTANCE = new EmptyGroupUserListFactory();

  @Override
  public List<GroupMember> get() {
    return provideGroupUserList();
  }

  public static EmptyGroupUserListFactory create() {
    return INSTANCE;
  }

  public static List<GroupMember> provideGroupUserList() {
    return Preconditions.checkNotNull(GroupModule.provideGroupUserList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
