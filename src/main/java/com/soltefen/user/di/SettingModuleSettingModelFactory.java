/*
 * Turns SettingModule.provideSettingModel into a Dagger Factory: the module instance and a
 * Provider of IRepositoryManager are stored, and each get() builds a SettingModel from them.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SettingModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call builds a separate SettingModel.
 */
public final class SettingModuleSettingModelFactory implements Factory<SettingModel> {
  private final SettingModule module;

  /**
   * Kept unresolved until get(), so building the factory performs no repository manager lookup.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public SettingModuleSettingModelFactory(SettingModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SettingModel get() {
    return proxyProvideSettingModel(module, appManagerProvider.get());
  }

  public static SettingModuleSettingModelFactory create(SettingModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new SettingModuleSettingModelFactory(module, appManagerProvider);
  }

  public static SettingModel proxyProvideSettingModel(SettingModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideSettingModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
