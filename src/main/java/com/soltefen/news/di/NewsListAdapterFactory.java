/*
 * Builds NewsListAdapter objects by reading a NewsItem list from the injected provider and passing
 * it to NewsFragmentModule's static method. The static helper takes a list directly, and both
 * paths reject a null adapter.
 */
package com.soltefen.news.di;

import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListAdapterFactory implements Factory<NewsListAdapter> {
  /**
   * Consulted on each get(), so the adapter wraps whatever list this provider supplies at call
   * time.
   */
  private final Provider<List<NewsItem>> listProvider;

  public NewsListAdapterFactory(Provider<List<NewsItem>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public NewsListAdapter get() {
    return proxyProvideNewsListAdapter(listProvider.get());
  }

  public static NewsListAdapterFactory create(Provider<List<NewsItem>> listProvider) {
    return new NewsListAdapterFactory(listProvider);
  }

  public static NewsListAdapter proxyProvideNewsListAdapter(List<NewsItem> newsItemList) {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        NewsFragmentModule.provideNewsListAdapter(newsItemList),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
