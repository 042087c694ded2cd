/*
 * Dagger factory for the UserModel bound by BalanceListModule: it keeps the module instance and a
 * repository manager provider, and each get asks the provider for a manager and calls the module's
 * instance method with it.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BalanceUserModelFactory implements Factory<UserModel> {
  private final BalanceListModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BalanceUserModelFactory(
      BalanceListModule module, Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    return getUserModel();
  }

  /**
   * Nothing is cached here, so each call runs provideUserModel again and returns a new UserModel.
   */
  public UserModel getUserModel() {
    return proxyProvideUserModel(module, repositoryManagerProvider.get());
  }

  public static BalanceUserModelFactory create(
      BalanceListModule module, Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BalanceUserModelFactory(module, repositoryManagerProvider);
  }

  public static UserModel proxyProvideUserModel(BalanceListModule instance,
      IRepositoryManager manager) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideUserModel(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
