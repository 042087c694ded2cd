/*
 * Supplies UserModel from SettingsModelModule. get() resolves IRepositoryManager through
 * contextProvider and passes it, with the stored module, to the static provideUserModel. That
 * method invokes the module method and throws NullPointerException with the fixed message on a
 * null result. create() is only a static alternative to the constructor.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One of several UserModel factories; this one is tied to SettingsModelModule. Each get() fetches
 * IRepositoryManager and returns a new, uncached UserModel.
 */
public final class SettingsUserModelFactory implements Factory<UserModel> {
  private final SettingsModelModule module;

  /**
   * This is not resolved in the constructor, so the manager binding is only needed once get() is
   * called.
   */
  private final Provider<IRepositoryManager> contextProvider;

  public SettingsUserModelFactory(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, contextProvider.get());
  }

  public static SettingsUserModelFactory create(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new SettingsUserModelFactory(module, contextProvider);
  }

  public static UserModel provideUserModel(SettingsModelModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
