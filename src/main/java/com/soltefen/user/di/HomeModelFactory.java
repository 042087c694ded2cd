/*
 * Adapts CommonHomeModule.provideHomeModel to a Provider. Each get() fetches the repository
 * manager and calls the stored module instance with it.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.HomeModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no cache, so repeated get() calls build separate HomeModel objects unless this factory is
 * wrapped in DoubleCheck.
 */
public final class HomeModelFactory implements Factory<HomeModel> {
  private final CommonHomeModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public HomeModelFactory(CommonHomeModule module, Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public HomeModel get() {
    return provideHomeModel(module, appManagerProvider.get());
  }

  public static HomeModelFactory create(CommonHomeModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new HomeModelFactory(module, appManagerProvider);
  }

  /**
   * A null HomeModel from the module becomes a NullPointerException with the quoted message.
   */
  public static HomeModel provideHomeModel(CommonHomeModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideHomeModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
