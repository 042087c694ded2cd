/*
 * Supplies the empty InviteMessage list declared in InviteMessageModule, checked for null before
 * it is returned.
 */
package com.soltefen.easeim.di.provider;

import com.soltefen.easeim.mvp.model.entity.InviteMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EmptyInviteMessageListFactory implements Factory<List<InviteMessage>> {
  /**
   * Stateless singleton returned from create(); each get() still yields a new ArrayList.
   */
  private static final EmptyInviteMessageListFactory INSTANCE = new EmptyInviteMessageListFactory();

  @Override
  public List<InviteMessage> get() {
    return provideInviteMessageList();
  }

  public static EmptyInviteMessageListFactory create() {
    return INSTANCE;
  }

  public static List<InviteMessage> provideInviteMessageList() {
    // Throws NullPointerException with this message should the module return null.
    return Preconditions.checkNotNull(InviteMessageModule.provideInviteMessageList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
