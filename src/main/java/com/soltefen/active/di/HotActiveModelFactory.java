/*
 * Turns HotActiveModule's instance method provideActiveModel into a Factory. Every get() fetches
 * an IRepositoryManager, builds a new ActiveModel with it, and rejects a null result with
 * NullPointerException. The module instance must be held because this provider method is not
 * static, unlike that module's list and adapter methods.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.ActiveModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class HotActiveModelFactory implements Factory<ActiveModel> {
  private final HotActiveModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public HotActiveModelFactory(HotActiveModule module, Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ActiveModel get() {
    return proxyProvideActiveModel(module, appManagerProvider.get());
  }

  public static HotActiveModelFactory create(HotActiveModule module, Provider<IRepositoryManager> appManagerProvider) {
    return new HotActiveModelFactory(module, appManagerProvider);
  }

  public static ActiveModel proxyProvideActiveModel(HotActiveModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideActiveModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
