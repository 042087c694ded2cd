/*
 * Adapts RechargeModule2.provideRechargeModel to Dagger's Factory interface, storing the module
 * and a Provider of IRepositoryManager and building a RechargeModel from them in get().
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls RechargeModule2 on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call builds a separate RechargeModel.
 */
public final class RechargeModuleRechargeModelFactory implements Factory<RechargeModel> {
  private final RechargeModule2 module;

  /**
   * Read only when get() runs, so constructing the factory does not require the repository manager
   * to exist yet.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public RechargeModuleRechargeModelFactory(RechargeModule2 module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public RechargeModel get() {
    return proxyProvideRechargeModel(module, appManagerProvider.get());
  }

  public static RechargeModuleRechargeModelFactory create(RechargeModule2 module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new RechargeModuleRechargeModelFactory(module, appManagerProvider);
  }

  public static RechargeModel proxyProvideRechargeModel(RechargeModule2 instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideRechargeModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
