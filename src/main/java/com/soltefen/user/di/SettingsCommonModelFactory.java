/*
 * Supplies CommonModel for the settings bindings; it is one of three CommonModel factories that
 * differ only in the module they hold. get() takes the manager from contextProvider, and then the
 * static provideCommonModel calls SettingsModelModule.provideCommonModel and turns a null result
 * into a NullPointerException. As a result, get() either returns a non-null model or throws.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * Holds the module because provideCommonModel is an instance method. get() performs no caching:
 * each call fetches IRepositoryManager from contextProvider and returns a new CommonModel.
 */
public final class SettingsCommonModelFactory implements Factory<CommonModel> {
  private final SettingsModelModule module;

  /**
   * This is resolved only when get() runs, so a failure to obtain the manager appears at injection
   * time, not when the factory is created.
   */
  private final Provider<IRepositoryManager> contextProvider;

  public SettingsCommonModelFactory(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonModel get() {
    return provideCommonModel(module, contextProvider.get());
  }

  public static SettingsCommonModelFactory create(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new SettingsCommonModelFactory(module, contextProvider);
  }

  public static CommonModel provideCommonModel(SettingsModelModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideCommonModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
