/*
 * Dagger factory for CommonModule's ActiveModel binding. get() draws an IRepositoryManager from
 * the provider and delegates, with the stored module, to the static provideActiveModel.
 */
package com.soltefen.active.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.mvp.model.ActiveModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModuleActiveModelFactory implements Factory<ActiveModel> {
  private final CommonModule module;

  private final javax.inject.Provider<IRepositoryManager> provider;

  public CommonModuleActiveModelFactory(CommonModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ActiveModel get() {
    // The provider is queried per call, so each get() produces a separate ActiveModel.
    return provideActiveModel(module, provider.get());
  }

  public static CommonModuleActiveModelFactory create(CommonModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    return new CommonModuleActiveModelFactory(module, provider);
  }

  public static ActiveModel provideActiveModel(CommonModule instance, IRepositoryManager repositoryManager) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of returning it.
    return Preconditions.checkNotNull(instance.provideActiveModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
