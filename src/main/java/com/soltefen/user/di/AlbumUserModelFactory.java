/*
 * Supplies UserModel for the album bindings. get() pulls a repository manager from contextProvider
 * and passes it, with the stored AlbumModule, to the static provideUserModel. That method calls
 * the module method and fails with NullPointerException if it yields null.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * UserModel factory bound to AlbumModule. Every get() fetches IRepositoryManager and returns a distinct UserModel;
 * one-per-activity needs a caching wrapper.
 */
public final class AlbumUserModelFactory implements Factory<UserModel> {
  private final AlbumModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public AlbumUserModelFactory(AlbumModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, contextProvider.get());
  }

  public static AlbumUserModelFactory create(AlbumModule module, Provider<IRepositoryManager> contextProvider) {
    return new AlbumUserModelFactory(module, contextProvider);
  }

  /**
   * AlbumModule.provideUserModel as shown always constructs a new object, so this check only fires
   * if a subclass of the non-final module overrides the method to return null.
   */
  public static UserModel provideUserModel(AlbumModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
