/*
 * Lets an injector obtain UserModel from FragmentModelModule. get() takes a repository manager
 * from contextProvider, and then the static provideUserModel calls the module's method and checks
 * that the result is non-null, throwing NullPointerException with the fixed message if it is not.
 * create() is an alternative to the constructor and only stores the two arguments.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Bound to FragmentModelModule. Each get() resolves IRepositoryManager and returns a fresh UserModel;
 * fragment-scope reuse depends on wrapping outside this class.
 */
public final class FragmentUserModelFactory implements Factory<UserModel> {
  private final FragmentModelModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public FragmentUserModelFactory(FragmentModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, contextProvider.get());
  }

  public static FragmentUserModelFactory create(FragmentModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new FragmentUserModelFactory(module, contextProvider);
  }

  /**
   * Code that already holds a module and a manager can call this directly without building the
   * factory.
   */
  public static UserModel provideUserModel(FragmentModelModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
