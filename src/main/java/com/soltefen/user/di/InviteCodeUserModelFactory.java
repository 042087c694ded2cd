/*
 * Adapts InviteCodeModule.provideUserModel to a Provider. Each get() fetches the repository
 * manager and passes it to the stored module instance.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Does no caching, so each get() yields a new UserModel; a single instance per component needs a
 * DoubleCheck wrapper.
 */
public final class InviteCodeUserModelFactory implements Factory<UserModel> {
  private final InviteCodeModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public InviteCodeUserModelFactory(InviteCodeModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, appManagerProvider.get());
  }

  public static InviteCodeUserModelFactory create(InviteCodeModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new InviteCodeUserModelFactory(module, appManagerProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if the module returns null.
   */
  public static UserModel provideUserModel(InviteCodeModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
