/*
 * Dagger factory for ActiveModule's ActiveModel binding. get() pulls an IRepositoryManager from
 * the provider and passes it, with the held module, to the static provideActiveModel, which calls
 * the module method.
 */
package com.soltefen.active.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.mvp.model.ActiveModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveModuleActiveModelFactory implements Factory<ActiveModel> {
  private final ActiveModule module;

  private final javax.inject.Provider<IRepositoryManager> provider;

  public ActiveModuleActiveModelFactory(ActiveModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ActiveModel get() {
    // The provider is asked on every call, and a new ActiveModel is built each time.
    return provideActiveModel(module, provider.get());
  }

  public static ActiveModuleActiveModelFactory create(ActiveModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    return new ActiveModuleActiveModelFactory(module, provider);
  }

  public static ActiveModel provideActiveModel(ActiveModule instance, IRepositoryManager repositoryManager) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // null never reaches a caller.
    return Preconditions.checkNotNull(instance.provideActiveModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
