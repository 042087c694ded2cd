/*
 * Supplies a CommonModel by calling the held NewsMediaModule's instance method with a repository
 * manager from the injected provider. Because that method is not static, the module object must be
 * passed in at construction. Each get() consults the provider and builds a new model. A null from
 * the module is rejected with a NullPointerException.
 */
package com.soltefen.news.di;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class NewsMediaCommonModelFactory implements Factory<CommonModel> {
  /**
   * Receiver for provideCommonModel; stored without a null check.
   */
  private final NewsMediaModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NewsMediaCommonModelFactory(NewsMediaModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CommonModel get() {
    // No result is kept, so two calls give two separate CommonModel objects.
    return proxyProvideCommonModel(module, repositoryManagerProvider.get());
  }

  public static NewsMediaCommonModelFactory create(NewsMediaModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NewsMediaCommonModelFactory(module, repositoryManagerProvider);
  }

  public static CommonModel proxyProvideCommonModel(NewsMediaModule instance,
      IRepositoryManager repositoryManager) {
    // Static route for callers that already hold a module and manager, with the same null
    // rejection as get().
    return Preconditions.checkNotNull(instance.provideCommonModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
