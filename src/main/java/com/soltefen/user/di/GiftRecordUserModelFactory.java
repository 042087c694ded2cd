/*
 * Adapts GiftRecordModule.provideUserModel to a Provider. Each get() fetches the repository
 * manager and passes it to the stored module instance.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Uncached: each get() yields a new UserModel, so a per-component single instance requires an
 * outer DoubleCheck.
 */
public final class GiftRecordUserModelFactory implements Factory<UserModel> {
  private final GiftRecordModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public GiftRecordUserModelFactory(GiftRecordModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, appManagerProvider.get());
  }

  public static GiftRecordUserModelFactory create(GiftRecordModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new GiftRecordUserModelFactory(module, appManagerProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if the module returns null.
   */
  public static UserModel provideUserModel(GiftRecordModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
