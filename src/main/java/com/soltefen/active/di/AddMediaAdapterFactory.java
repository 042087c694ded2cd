/*
 * Builds AddMediaAdapter objects from a held ReleaseActiveModule and a provider of media path
 * strings. Each get() reads the path list again and calls the module's instance method
 * provideAddMediaAdapter, which returns a new adapter over that list.
 */
package com.soltefen.active.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;

public final class AddMediaAdapterFactory implements Factory<AddMediaAdapter> {
  private final ReleaseActiveModule module;

  private final Provider<List<String>> mediaPathsProvider;

  public AddMediaAdapterFactory(ReleaseActiveModule module,
      Provider<List<String>> mediaPathsProvider) {
    this.module = module;
    this.mediaPathsProvider = mediaPathsProvider;
  }

  @Override
  public AddMediaAdapter get() {
    return proxyProvideAddMediaAdapter(module, mediaPathsProvider.get());
  }

  public static AddMediaAdapterFactory create(ReleaseActiveModule module,
      Provider<List<String>> mediaPathsProvider) {
    return new AddMediaAdapterFactory(module, mediaPathsProvider);
  }

  public static AddMediaAdapter proxyProvideAddMediaAdapter(ReleaseActiveModule instance,
      List<String> mediaPaths) {
    return Preconditions.checkNotNull(instance.provideAddMediaAdapter(mediaPaths), "Cannot return null from a non-@Nullable @Provides method");
  }
}
