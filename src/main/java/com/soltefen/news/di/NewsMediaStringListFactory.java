/*
 * Provides a fresh empty string list per call through NewsMediaModule's static method, rejecting
 * null.
 */
package com.soltefen.news.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsMediaStringListFactory implements Factory<List<String>> {
  /**
   * No per-instance state exists, so one shared factory answers every create() call.
   */
  private static final NewsMediaStringListFactory INSTANCE = new NewsMediaStringListFactory();

  @Override
  public List<String> get() {
    return proxyProvideStringList();
  }

  public static NewsMediaStringListFactory create() {
    return INSTANCE;
  }

  public static List<String> proxyProvideStringList() {
    return Preconditions.checkNotNull(NewsMediaModule.provideStringList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
