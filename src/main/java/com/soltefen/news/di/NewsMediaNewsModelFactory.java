/*
 * Supplies a NewsModel by passing a repository manager from the injected provider to the held
 * NewsMediaModule's instance method. The module object has to be supplied at construction. A
 * static helper serves callers holding both values, and a null result is turned into a
 * NullPointerException on either path.
 */
package com.soltefen.news.di;

import com.soltefen.news.mvp.model.NewsModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class NewsMediaNewsModelFactory implements Factory<NewsModel> {
  /**
   * Target of provideNewsModel on every call; kept exactly as passed in.
   */
  private final NewsMediaModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NewsMediaNewsModelFactory(NewsMediaModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewsModel get() {
    // The provider is asked again each time and a new NewsModel is built; this factory caches
    // nothing.
    return proxyProvideNewsModel(module, repositoryManagerProvider.get());
  }

  public static NewsMediaNewsModelFactory create(NewsMediaModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NewsMediaNewsModelFactory(module, repositoryManagerProvider);
  }

  public static NewsModel proxyProvideNewsModel(NewsMediaModule instance,
      IRepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.provideNewsModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
