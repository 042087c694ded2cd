/*
 * Dagger factory for the CommonModel that UserModule2 provides: it holds the module instance and a
 * repository manager provider, and each get pulls a manager from the provider and passes it to
 * provideCommonModel.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class CommonModelFactory3 implements Factory<CommonModel> {
  private final UserModule2 module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CommonModelFactory3(
      UserModule2 module, Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CommonModel get() {
    return getCommonModel();
  }

  /**
   * Nothing is cached at this level, so every call invokes the module again and yields a new
   * CommonModel.
   */
  public CommonModel getCommonModel() {
    return proxyProvideCommonModel(module, repositoryManagerProvider.get());
  }

  public static CommonModelFactory3 create(
      UserModule2 module, Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CommonModelFactory3(module, repositoryManagerProvider);
  }

  public static CommonModel proxyProvideCommonModel(UserModule2 instance,
      IRepositoryManager manager) {
    // A null from the module surfaces as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCommonModel(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
