/*
 * Supplies CommonModel instances to an injector by delegating to AlbumModule.provideCommonModel
 * with a repository manager taken from a Provider. The constructor and create() only store the
 * module and the provider. get() does the work through the static provideCommonModel, which turns
 * a null module result into a NullPointerException carrying the fixed message.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * Routes CommonModel through AlbumModule. Each get() fetches IRepositoryManager from contextProvider and creates a
 * new CommonModel; no instance survives between calls here.
 */
public final class AlbumCommonModelFactory implements Factory<CommonModel> {
  private final AlbumModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public AlbumCommonModelFactory(AlbumModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonModel get() {
    return provideCommonModel(module, contextProvider.get());
  }

  public static AlbumCommonModelFactory create(AlbumModule module, Provider<IRepositoryManager> contextProvider) {
    return new AlbumCommonModelFactory(module, contextProvider);
  }

  /**
   * Static so that code already holding a module and a manager can get a null-checked CommonModel
   * without building a factory object.
   */
  public static CommonModel provideCommonModel(AlbumModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideCommonModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
