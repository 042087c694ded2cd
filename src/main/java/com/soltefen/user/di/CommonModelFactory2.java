/*
 * Supplies CommonModel for the bindings declared in ModelModule. It follows the same pattern as
 * the album and settings CommonModel factories but holds a ModelModule. get() takes the manager
 * from contextProvider and hands both to the static provideCommonModel, which invokes the module
 * method and throws NullPointerException when that method returns null.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * Not cached: every get() asks contextProvider for a fresh IRepositoryManager and builds a new CommonModel. Any
 * scoping comes from whatever wraps this factory.
 */
public final class CommonModelFactory2 implements Factory<CommonModel> {
  private final ModelModule module;

  /**
   * This is resolved inside get(), so whether successive models share one manager depends on the
   * scoping of this provider.
   */
  private final Provider<IRepositoryManager> contextProvider;

  public CommonModelFactory2(ModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonModel get() {
    return provideCommonModel(module, contextProvider.get());
  }

  public static CommonModelFactory2 create(ModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new CommonModelFactory2(module, contextProvider);
  }

  public static CommonModel provideCommonModel(ModelModule instance, IRepositoryManager context) {
    return Preconditions.checkNotNull(
        instance.provideCommonModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
