/*
 * Wraps FragmentModelModule.provideSettingModel so that an injector can request SettingModel
 * through the Factory interface. The constructor and create() only store the module and the
 * repository-manager provider. get() resolves the provider and calls the static
 * provideSettingModel, which runs the module method and turns a null result into a
 * NullPointerException.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as SettingModelFactory but bound to FragmentModelModule. Every get() fetches IRepositoryManager and
 * builds a new SettingModel; nothing is cached here.
 */
public final class FragmentSettingModelFactory implements Factory<SettingModel> {
  private final FragmentModelModule module;

  /**
   * This is queried lazily in get(), so the manager binding only has to be ready when a
   * SettingModel is first requested.
   */
  private final Provider<IRepositoryManager> contextProvider;

  public FragmentSettingModelFactory(FragmentModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingModel get() {
    return provideSettingModel(module, contextProvider.get());
  }

  public static FragmentSettingModelFactory create(FragmentModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new FragmentSettingModelFactory(module, contextProvider);
  }

  public static SettingModel provideSettingModel(FragmentModelModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideSettingModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
