/*
 * Supplies MatchingModel for injection from MatchingModule.provideMatchingModel. create() and the
 * constructor only store the module and the manager provider; get() resolves the manager and
 * passes both to the static helper, which rejects a null result.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.MatchingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs the MatchingModule instance since provideMatchingModel is not static. IRepositoryManager comes from the
 * provider on each get().
 */
public final class MatchingModelFactory implements Factory<MatchingModel> {
  private final MatchingModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public MatchingModelFactory(MatchingModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public MatchingModel get() {
    // Each call yields a new MatchingModel; any reuse must come from outside this class.
    return provideMatchingModel(module, clientProvider.get());
  }

  public static MatchingModelFactory create(MatchingModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new MatchingModelFactory(module, clientProvider);
  }

  public static MatchingModel provideMatchingModel(MatchingModule instance, IRepositoryManager appmanager) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideMatchingModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
