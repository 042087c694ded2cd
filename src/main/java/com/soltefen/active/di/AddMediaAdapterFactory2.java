/*
 * Dagger factory for AddMediaAdapter. get() takes a String list from its provider and hands it to
 * the static CommonModule.provideAddMediaAdapter, which needs no module instance.
 */
package com.soltefen.active.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;

public final class AddMediaAdapterFactory2 implements Factory<AddMediaAdapter> {
  private final javax.inject.Provider<List<String>> provider;

  public AddMediaAdapterFactory2(javax.inject.Provider<List<String>> provider) {
    this.provider = provider;
  }

  @Override
  public AddMediaAdapter get() {
    return provideAddMediaAdapter(provider.get());
  }

  public static AddMediaAdapterFactory2 create(javax.inject.Provider<List<String>> provider) {
    return new AddMediaAdapterFactory2(provider);
  }

  public static AddMediaAdapter provideAddMediaAdapter(List<String> list) {
    // A null from the module method is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(CommonModule.provideAddMediaAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
