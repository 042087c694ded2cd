/*
 * Calls ViewVideosModule.provideActiveModel on the held module with the IRepositoryManager drawn
 * from its provider, yielding a new ActiveModel on each get(). In ViewVideosComponentImpl, the
 * provider passed in is the one that reads appComponent.repositoryManager(). The DoubleCheck
 * around this factory keeps the first model for the component's life.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.ActiveModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class ViewVideosModelFactory implements Factory<ActiveModel> {
  private final ViewVideosModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public ViewVideosModelFactory(ViewVideosModule module, Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ActiveModel get() {
    return proxyProvideActiveModel(module, appManagerProvider.get());
  }

  public static ViewVideosModelFactory create(ViewVideosModule module, Provider<IRepositoryManager> appManagerProvider) {
    return new ViewVideosModelFactory(module, appManagerProvider);
  }

  public static ActiveModel proxyProvideActiveModel(ViewVideosModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideActiveModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
