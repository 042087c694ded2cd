/*
 * Supplies ReceiveAddressAdapter from the ReceiveAddressEntity list in listProvider; no module
 * field is needed because ReceiveAddressModule.provideReceiveAddressAdapter is static.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;
import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ReceiveAddressAdapterFactory implements Factory<ReceiveAddressAdapter> {
  /**
   * Resolved on each get(); when the list binding is activity-scoped, the adapter gets the same
   * list instance as other injection points in that component.
   */
  private final Provider<List<ReceiveAddressEntity>> listProvider;

  public ReceiveAddressAdapterFactory(Provider<List<ReceiveAddressEntity>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public ReceiveAddressAdapter get() {
    return proxyProvideReceiveAddressAdapter(listProvider.get());
  }

  public static ReceiveAddressAdapterFactory create(
      Provider<List<ReceiveAddressEntity>> listProvider) {
    return new ReceiveAddressAdapterFactory(listProvider);
  }

  /**
   * A null adapter from the module fails with NullPointerException.
   */
  public static ReceiveAddressAdapter proxyProvideReceiveAddressAdapter(
      List<ReceiveAddressEntity> list) {
    return Preconditions.checkNotNull(ReceiveAddressModule.provideReceiveAddressAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
