/*
 * Supplies AddMediaAdapter by fetching the String list from listProvider and passing it to
 * MediaModule.provideAddMediaAdapter.
 */
package com.soltefen.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;

public final class MediaModuleAddMediaAdapterFactory implements Factory<AddMediaAdapter> {
  private final MediaModule module;

  /**
   * Resolved per get(); with the list binding activity-scoped, the adapter gets the same list
   * instance other injection points in that component receive.
   */
  private final Provider<List<String>> listProvider;

  public MediaModuleAddMediaAdapterFactory(MediaModule module,
      Provider<List<String>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public AddMediaAdapter get() {
    return proxyProvideAddMediaAdapter(module, listProvider.get());
  }

  public static MediaModuleAddMediaAdapterFactory create(MediaModule module,
      Provider<List<String>> listProvider) {
    return new MediaModuleAddMediaAdapterFactory(module, listProvider);
  }

  public static AddMediaAdapter proxyProvideAddMediaAdapter(MediaModule instance,
      List<String> list) {
    return Preconditions.checkNotNull(instance.provideAddMediaAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
