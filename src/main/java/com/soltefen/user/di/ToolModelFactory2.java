/*
 * Dagger factory for the ToolModel from UserModule2: it stores the module and a repository manager
 * provider, and each get fetches a manager and calls provideToolModel with it.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.ToolModel;

public final class ToolModelFactory2 implements Factory<ToolModel> {
  private final UserModule2 module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ToolModelFactory2(
      UserModule2 module, Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ToolModel get() {
    return getToolModel();
  }

  /**
   * Every call reaches the module again, so two calls give two separate ToolModel objects.
   */
  public ToolModel getToolModel() {
    return proxyProvideToolModel(module, repositoryManagerProvider.get());
  }

  public static ToolModelFactory2 create(
      UserModule2 module, Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ToolModelFactory2(module, repositoryManagerProvider);
  }

  public static ToolModel proxyProvideToolModel(UserModule2 instance,
      IRepositoryManager manager) {
    // A null from provideToolModel is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideToolModel(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
