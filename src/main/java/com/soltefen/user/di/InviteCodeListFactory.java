/*
 * Exposes InviteCodeModule.provideInviteCodes as a stateless singleton Provider; every get()
 * yields a new empty list.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.model.entity.InviteCode;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteCodeListFactory implements Factory<List<InviteCode>> {
  /**
   * A single shared instance is enough since the factory holds no state; create() always returns
   * it.
   */
  private static final InviteCodeListFactory INSTANCE = new InviteCodeListFactory();

  @Override
  public List<InviteCode> get() {
    return provideInviteCodes();
  }

  public static InviteCodeListFactory create() {
    return INSTANCE;
  }

  public static List<InviteCode> provideInviteCodes() {
    return Preconditions.checkNotNull(InviteCodeModule.provideInviteCodes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
