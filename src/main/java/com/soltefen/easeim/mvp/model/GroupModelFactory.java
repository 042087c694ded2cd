/*
 * Dagger factory that builds a GroupModel from a provided IRepositoryManager.
 */
package com.soltefen.easeim.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GroupModel through its @Inject constructor.
 */
public final class GroupModelFactory implements Factory<GroupModel> {
  /**
   * The provider is queried on every get(), so each call builds a new GroupModel from whatever the
   * provider returns at that moment; nothing is cached here.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GroupModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GroupModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static GroupModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GroupModelFactory(repositoryManagerProvider);
  }

  /**
   * Builds the model directly from a repository manager, bypassing the provider; get() delegates
   * here.
   */
  public static GroupModel newInstance(IRepositoryManager repositoryManager) {
    return new GroupModel(repositoryManager);
  }
}
