/*
 * Adapts UserModule2.provideUserModel to a Provider. Each get() fetches the repository manager and
 * passes it to the stored module instance.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Does no caching, so each get() builds a new UserModel unless this factory is wrapped in
 * DoubleCheck.
 */
public final class UserModelFactory implements Factory<UserModel> {
  private final UserModule2 module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public UserModelFactory(UserModule2 module, Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, appManagerProvider.get());
  }

  public static UserModelFactory create(UserModule2 module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new UserModelFactory(module, appManagerProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if the module returns null.
   */
  public static UserModel provideUserModel(UserModule2 instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
