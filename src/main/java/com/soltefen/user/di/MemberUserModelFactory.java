/*
 * Supplies UserModel from MemberModule. get() obtains an IRepositoryManager from contextProvider
 * on each call and hands it, with the stored module, to the static provideUserModel. That method
 * invokes the module method, which builds a new UserModel each time, and throws
 * NullPointerException if the result is null.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberUserModelFactory implements Factory<UserModel> {
  /**
   * This is needed because MemberModule.provideUserModel is an instance method, unlike the
   * module's static list and adapter methods.
   */
  private final MemberModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public MemberUserModelFactory(MemberModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, contextProvider.get());
  }

  public static MemberUserModelFactory create(MemberModule module, Provider<IRepositoryManager> contextProvider) {
    return new MemberUserModelFactory(module, contextProvider);
  }

  public static UserModel provideUserModel(MemberModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
