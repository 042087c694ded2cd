/*
 * Supplies a CommonModel from CommentModule. A repository manager is pulled from the provider and
 * handed to the module's instance method, so the module object is fixed at construction. The
 * static helper takes both values directly, and each path throws NullPointerException if the
 * module returns null.
 */
package com.soltefen.news.di;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class CommentCommonModelFactory implements Factory<CommonModel> {
  /**
   * Holds the CommentModule whose non-static provideCommonModel builds the model.
   */
  private final CommentModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CommentCommonModelFactory(CommentModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CommonModel get() {
    // Every call consults the provider and builds a new CommonModel; no instance is retained by
    // this factory.
    return proxyProvideCommonModel(module, repositoryManagerProvider.get());
  }

  public static CommentCommonModelFactory create(CommentModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CommentCommonModelFactory(module, repositoryManagerProvider);
  }

  public static CommonModel proxyProvideCommonModel(CommentModule instance,
      IRepositoryManager repositoryManager) {
    // The message is raised as a NullPointerException only when the module's method returns null.
    return Preconditions.checkNotNull(instance.provideCommonModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
