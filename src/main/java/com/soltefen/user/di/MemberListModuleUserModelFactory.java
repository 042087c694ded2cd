/*
 * Turns MemberListModule2.provideUserModel into a Dagger Factory; only this binding of
 * MemberListModule2 needs a module instance, since the list and adapter providers are static.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MemberListModule2 on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call builds a separate UserModel.
 */
public final class MemberListModuleUserModelFactory implements Factory<UserModel> {
  private final MemberListModule2 module;

  /**
   * Consulted only inside get(), so building the factory does not resolve the repository manager.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public MemberListModuleUserModelFactory(MemberListModule2 module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserModel get() {
    return proxyProvideUserModel(module, appManagerProvider.get());
  }

  public static MemberListModuleUserModelFactory create(MemberListModule2 module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new MemberListModuleUserModelFactory(module, appManagerProvider);
  }

  public static UserModel proxyProvideUserModel(MemberListModule2 instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideUserModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
