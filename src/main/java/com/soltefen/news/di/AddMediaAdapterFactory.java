/*
 * Builds AddMediaAdapter objects for the dependency graph. It reads a string list from the
 * injected provider and passes it to AddMediaModule's static provision method. The static helper
 * takes a list directly, and both paths reject a null result.
 */
package com.soltefen.news.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;

public final class AddMediaAdapterFactory implements Factory<AddMediaAdapter> {
  /**
   * Read again on every get(), so each adapter is built around whatever list this provider returns
   * at that moment.
   */
  private final Provider<List<String>> listProvider;

  public AddMediaAdapterFactory(Provider<List<String>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public AddMediaAdapter get() {
    return proxyProvideAddMediaAdapter(listProvider.get());
  }

  public static AddMediaAdapterFactory create(Provider<List<String>> listProvider) {
    return new AddMediaAdapterFactory(listProvider);
  }

  public static AddMediaAdapter proxyProvideAddMediaAdapter(List<String> list) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null adapter.
    return Preconditions.checkNotNull(
        AddMediaModule.provideAddMediaAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
