/*
 * Supplies the empty UserInfo list from ContactModule.provideContactList, wrapped in a null check.
 */
package com.soltefen.easeim.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class EmptyContactListFactory implements Factory<List<UserInfo>> {
  /**
   * The factory holds no state, so create() hands out this one shared instance; each get() still
   * returns a new ArrayList.
   */
  private static final EmptyContactListFactory INSTANCE = new EmptyContactListFactory();

  @Override
  public List<UserInfo> get() {
    return provideContactList();
  }

  public static EmptyContactListFactory create() {
    return INSTANCE;
  }

  public static List<UserInfo> provideContactList() {
    return Preconditions.checkNotNull(ContactModule.provideContactList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
