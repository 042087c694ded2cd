/*
 * Adapts MemberGridModule.provideHomeModel to a Provider. Each get() fetches the repository
 * manager and calls the stored module instance with it.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.HomeModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Uncached: repeated get() calls build separate HomeModel objects unless this factory is wrapped
 * in DoubleCheck.
 */
public final class MemberGridHomeModelFactory implements Factory<HomeModel> {
  private final MemberGridModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public MemberGridHomeModelFactory(MemberGridModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public HomeModel get() {
    return provideHomeModel(module, appManagerProvider.get());
  }

  public static MemberGridHomeModelFactory create(MemberGridModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new MemberGridHomeModelFactory(module, appManagerProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if the module returns null.
   */
  public static HomeModel provideHomeModel(MemberGridModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideHomeModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
