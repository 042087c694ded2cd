/*
 * Produces ActiveModel objects for FragmentActiveModule. Each get() pulls an IRepositoryManager
 * from its provider and passes it to the module's provideActiveModel, which constructs a new
 * ActiveModel around it. The factory keeps no result, so a single FragmentScope instance exists
 * only when a component wraps it in a caching provider.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.ActiveModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class FragmentActiveModelFactory implements Factory<ActiveModel> {
  private final FragmentActiveModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public FragmentActiveModelFactory(FragmentActiveModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ActiveModel get() {
    return proxyProvideActiveModel(module, appManagerProvider.get());
  }

  public static FragmentActiveModelFactory create(FragmentActiveModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new FragmentActiveModelFactory(module, appManagerProvider);
  }

  public static ActiveModel proxyProvideActiveModel(FragmentActiveModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideActiveModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
