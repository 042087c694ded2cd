/*
 * Exposes SettingsModelModule.provideSettingModel through the Factory interface so that
 * SettingModel can be injected. The constructor and create() only store the module and the
 * repository-manager provider. get() resolves that provider and calls the static
 * provideSettingModel, which runs the module method and throws NullPointerException with the fixed
 * message if it returns null.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * get() resolves IRepositoryManager through contextProvider on every call and builds a fresh SettingModel.
 * One-per-scope behaviour depends on a caching wrapper, not this class.
 */
public final class SettingModelFactory implements Factory<SettingModel> {
  private final SettingsModelModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public SettingModelFactory(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingModel get() {
    return provideSettingModel(module, contextProvider.get());
  }

  public static SettingModelFactory create(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new SettingModelFactory(module, contextProvider);
  }

  /**
   * Public and static, so any code holding a module and a manager can obtain a null-checked
   * SettingModel without a factory instance.
   */
  public static SettingModel provideSettingModel(SettingsModelModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideSettingModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
