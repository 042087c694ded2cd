/*
 * Adapts JoinActiveModule.provideActiveModel, an instance method, to Dagger's Factory. The module
 * object is kept so that get() can call it with the IRepositoryManager fetched from the provider
 * at that moment. Each get() yields a new ActiveModel, and a null return becomes a
 * NullPointerException carrying the @Provides message.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.ActiveModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class JoinActiveModelFactory implements Factory<ActiveModel> {
  private final JoinActiveModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public JoinActiveModelFactory(JoinActiveModule module, Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ActiveModel get() {
    return proxyProvideActiveModel(module, appManagerProvider.get());
  }

  public static JoinActiveModelFactory create(JoinActiveModule module, Provider<IRepositoryManager> appManagerProvider) {
    return new JoinActiveModelFactory(module, appManagerProvider);
  }

  public static ActiveModel proxyProvideActiveModel(JoinActiveModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideActiveModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
