/*
 * Supplies UserModel for the member list bindings. get() resolves IRepositoryManager from
 * contextProvider and passes it, with the stored MemberListModule, to the static provideUserModel.
 * That method runs the module method and turns a null result into a NullPointerException with the
 * fixed message, so get() either returns a non-null model or throws.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds MemberListModule because provideUserModel is an instance method there. Each get() fetches
 * IRepositoryManager and builds a new UserModel.
 */
public final class MemberListUserModelFactory implements Factory<UserModel> {
  private final MemberListModule module;

  /**
   * This is not read until get() runs, so constructing this factory does not require a manager
   * yet.
   */
  private final Provider<IRepositoryManager> contextProvider;

  public MemberListUserModelFactory(MemberListModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, contextProvider.get());
  }

  public static MemberListUserModelFactory create(MemberListModule module, Provider<IRepositoryManager> contextProvider) {
    return new MemberListUserModelFactory(module, contextProvider);
  }

  public static UserModel provideUserModel(MemberListModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
