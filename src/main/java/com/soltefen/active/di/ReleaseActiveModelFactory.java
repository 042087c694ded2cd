/*
 * Feeds ActiveModel from ReleaseActiveModule by calling provideReleaseActiveModel rather than
 * provideActiveModel, so renaming that module method means changing this class too. Each get()
 * fetches an IRepositoryManager from the provider and builds a new ActiveModel with it. It throws
 * NullPointerException with the @Provides message if the module returns null.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.ActiveModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class ReleaseActiveModelFactory implements Factory<ActiveModel> {
  private final ReleaseActiveModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public ReleaseActiveModelFactory(ReleaseActiveModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ActiveModel get() {
    return proxyProvideActiveModel(module, appManagerProvider.get());
  }

  public static ReleaseActiveModelFactory create(ReleaseActiveModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new ReleaseActiveModelFactory(module, appManagerProvider);
  }

  public static ActiveModel proxyProvideActiveModel(ReleaseActiveModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideReleaseActiveModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
