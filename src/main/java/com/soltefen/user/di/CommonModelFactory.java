/*
 * Adapts CommonHomeModule.provideCommonModel to a Provider. Each get() fetches the repository
 * manager, calls the module method on the stored module, and rejects a null result.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * Does no caching of its own, so each get() builds a new CommonModel. Getting one per component
 * requires wrapping this factory in DoubleCheck.
 */
public final class CommonModelFactory implements Factory<CommonModel> {
  private final CommonHomeModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public CommonModelFactory(CommonHomeModule module, Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CommonModel get() {
    return provideCommonModel(module, appManagerProvider.get());
  }

  public static CommonModelFactory create(CommonHomeModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new CommonModelFactory(module, appManagerProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if the module method returns null.
   */
  public static CommonModel provideCommonModel(CommonHomeModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideCommonModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
