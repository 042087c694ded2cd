/*
 * Supplies UserModel from ModelModule, alongside that module's GiftModel and CommonModel
 * factories. get() resolves the manager from contextProvider and passes it, with the stored
 * module, to the static provideUserModel. That method calls ModelModule.provideUserModel and
 * raises NullPointerException with the fixed message if the module returns null.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * No caching here: every get() fetches IRepositoryManager anew and calls the module, so each call returns a
 * different UserModel unless wrapped.
 */
public final class UserModelFactory2 implements Factory<UserModel> {
  private final ModelModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public UserModelFactory2(ModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, contextProvider.get());
  }

  public static UserModelFactory2 create(ModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new UserModelFactory2(module, contextProvider);
  }

  /**
   * A static entry point that can be used without a factory instance when a module and a manager
   * are already at hand.
   */
  public static UserModel provideUserModel(ModelModule instance, IRepositoryManager context) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
