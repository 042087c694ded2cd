/*
 * Exposes SettingModule.provideUserModel as a Dagger Factory, keeping the module and a Provider of
 * IRepositoryManager and calling the module in get().
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SettingModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call builds a separate UserModel.
 */
public final class SettingModuleUserModelFactory implements Factory<UserModel> {
  private final SettingModule module;

  /**
   * Asked for its value only inside get(), so the factory can be built before the repository
   * manager is available.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public SettingModuleUserModelFactory(SettingModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserModel get() {
    return proxyProvideUserModel(module, appManagerProvider.get());
  }

  public static SettingModuleUserModelFactory create(SettingModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new SettingModuleUserModelFactory(module, appManagerProvider);
  }

  public static UserModel proxyProvideUserModel(SettingModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideUserModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
