/*
 * Builds NewsMediaAdapter objects from a string list obtained through the injected provider and
 * handed to NewsMediaModule's static method. The helper accepts a list directly, and both paths
 * refuse a null result.
 */
package com.soltefen.news.di;

import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsMediaAdapterFactory implements Factory<NewsMediaAdapter> {
  /**
   * Read on every get(); the adapter is built around the list returned then.
   */
  private final Provider<List<String>> listProvider;

  public NewsMediaAdapterFactory(Provider<List<String>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public NewsMediaAdapter get() {
    return proxyProvideNewsMediaAdapter(listProvider.get());
  }

  public static NewsMediaAdapterFactory create(Provider<List<String>> listProvider) {
    return new NewsMediaAdapterFactory(listProvider);
  }

  public static NewsMediaAdapter proxyProvideNewsMediaAdapter(List<String> list) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        NewsMediaModule.provideNewsMediaAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
