/*
 * Dagger factory for FateMatchModel. Each get takes an IRepositoryManager from the provider and
 * calls FateMatchModule's provideFateMatchModel with it. A null return makes
 * Preconditions.checkNotNull throw, because the method is not @Nullable.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.FateMatchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FateMatchModelFactory implements Factory<FateMatchModel> {
  private final FateMatchModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public FateMatchModelFactory(FateMatchModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public FateMatchModel get() {
    return provideFateMatchModel(module, clientProvider.get());
  }

  /**
   * Only captures the module and provider; the model is built later, in get.
   */
  public static FateMatchModelFactory create(FateMatchModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new FateMatchModelFactory(module, clientProvider);
  }

  public static FateMatchModel provideFateMatchModel(FateMatchModule instance, IRepositoryManager appmanager) {
    return Preconditions.checkNotNull(instance.provideFateMatchModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
