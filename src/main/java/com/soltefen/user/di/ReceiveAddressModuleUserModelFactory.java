/*
 * Adapts ReceiveAddressModule.provideUserModel to Dagger's Factory interface; it is the only
 * binding of that module taking a module instance, since the list and adapter providers are
 * static.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ReceiveAddressModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps
 * no instance, so repeated calls build separate UserModels.
 */
public final class ReceiveAddressModuleUserModelFactory implements Factory<UserModel> {
  private final ReceiveAddressModule module;

  /**
   * Looked up inside get() on each call, so creating the factory does not resolve the repository
   * manager.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public ReceiveAddressModuleUserModelFactory(ReceiveAddressModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserModel get() {
    return proxyProvideUserModel(module, appManagerProvider.get());
  }

  public static ReceiveAddressModuleUserModelFactory create(ReceiveAddressModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new ReceiveAddressModuleUserModelFactory(module, appManagerProvider);
  }

  public static UserModel proxyProvideUserModel(ReceiveAddressModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideUserModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
