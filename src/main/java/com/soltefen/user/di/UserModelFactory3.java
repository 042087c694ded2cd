/*
 * Dagger factory for the UserModel bound by AlbumModule2, separate from the BalanceListModule and
 * UserModule2 bindings: it keeps the module and a repository manager provider, and passes a
 * freshly fetched manager to provideUserModel on each get.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModelFactory3 implements Factory<UserModel> {
  private final AlbumModule2 module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UserModelFactory3(
      AlbumModule2 module, Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    return getUserModel();
  }

  /**
   * Nothing is cached, so each call yields a new UserModel.
   */
  public UserModel getUserModel() {
    return proxyProvideUserModel(module, repositoryManagerProvider.get());
  }

  public static UserModelFactory3 create(
      AlbumModule2 module, Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserModelFactory3(module, repositoryManagerProvider);
  }

  public static UserModel proxyProvideUserModel(AlbumModule2 instance,
      IRepositoryManager manager) {
    // A null from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserModel(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
