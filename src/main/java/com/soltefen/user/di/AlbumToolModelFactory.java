/*
 * Provides ToolModel for the album bindings by calling AlbumModule.provideToolModel with the
 * IRepositoryManager from contextProvider. create() and the constructor only record the module and
 * the provider. The static provideToolModel is where the module is invoked, and it guards the
 * result with a null check that throws NullPointerException.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.ToolModel;

/**
 * ToolModel via AlbumModule. Each get() resolves IRepositoryManager from contextProvider and builds a new
 * ToolModel, with no caching in this class.
 */
public final class AlbumToolModelFactory implements Factory<ToolModel> {
  private final AlbumModule module;

  /**
   * This is read in get() rather than in the constructor, so the manager does not need to exist
   * when the factory is built.
   */
  private final Provider<IRepositoryManager> contextProvider;

  public AlbumToolModelFactory(AlbumModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToolModel get() {
    return provideToolModel(module, contextProvider.get());
  }

  public static AlbumToolModelFactory create(AlbumModule module, Provider<IRepositoryManager> contextProvider) {
    return new AlbumToolModelFactory(module, contextProvider);
  }

  public static ToolModel provideToolModel(AlbumModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideToolModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
