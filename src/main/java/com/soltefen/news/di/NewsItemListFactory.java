/*
 * Yields a new empty NewsItem list per call through NewsFragmentModule's static method, rejecting
 * null.
 */
package com.soltefen.news.di;

import com.soltefen.news.mvp.model.entity.NewsItem;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsItemListFactory implements Factory<List<NewsItem>> {
  /**
   * Holds no per-instance state, so this single object is returned from every create() call.
   */
  private static final NewsItemListFactory INSTANCE = new NewsItemListFactory();

  @Override
  public List<NewsItem> get() {
    return proxyProvideNewsItemList();
  }

  public static NewsItemListFactory create() {
    return INSTANCE;
  }

  public static List<NewsItem> proxyProvideNewsItemList() {
    return Preconditions.checkNotNull(NewsFragmentModule.provideNewsItemList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
