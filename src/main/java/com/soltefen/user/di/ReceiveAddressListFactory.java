/*
 * Stateless factory for the empty ReceiveAddressEntity list from ReceiveAddressModule's static
 * provider; create() always returns the single INSTANCE since no state varies between uses.
 */
package com.soltefen.user.di;

import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ReceiveAddressListFactory implements Factory<List<ReceiveAddressEntity>> {
  private static final ReceiveAddressListFactory INSTANCE = new ReceiveAddressListFactory();

  @Override
  public List<ReceiveAddressEntity> get() {
    return proxyProvideReceiveAddressList();
  }

  public static ReceiveAddressListFactory create() {
    return INSTANCE;
  }

  /**
   * Calls the static provider directly, so no ReceiveAddressModule object is involved.
   */
  public static List<ReceiveAddressEntity> proxyProvideReceiveAddressList() {
    return Preconditions.checkNotNull(ReceiveAddressModule.provideReceiveAddressList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
