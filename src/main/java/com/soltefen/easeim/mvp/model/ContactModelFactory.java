/*
 * Dagger factory that creates a new ContactModel on each get, passing a repository manager freshly
 * drawn from the provider to the constructor. The static newInstance builds one directly from a
 * manager the caller already holds.
 */
package com.soltefen.easeim.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ContactModel through its @Inject constructor.
 */
public final class ContactModelFactory implements Factory<ContactModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContactModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContactModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static ContactModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContactModelFactory(repositoryManagerProvider);
  }

  public static ContactModel newInstance(IRepositoryManager repositoryManager) {
    return new ContactModel(repositoryManager);
  }
}
