/*
 * Exposes RechargeCommonModule.provideRechargeModel through Dagger's Factory interface: the module
 * instance and a Provider of IRepositoryManager are stored, and get() combines them into a
 * RechargeModel.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls RechargeCommonModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps
 * no instance, so each call yields a new RechargeModel unless the component scopes it.
 */
public final class RechargeCommonModuleRechargeModelFactory implements Factory<RechargeModel> {
  private final RechargeCommonModule module;

  /**
   * Dereferenced only inside get(), so the repository manager is resolved at each request, not at
   * construction.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public RechargeCommonModuleRechargeModelFactory(RechargeCommonModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public RechargeModel get() {
    return proxyProvideRechargeModel(module, appManagerProvider.get());
  }

  public static RechargeCommonModuleRechargeModelFactory create(RechargeCommonModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new RechargeCommonModuleRechargeModelFactory(module, appManagerProvider);
  }

  public static RechargeModel proxyProvideRechargeModel(RechargeCommonModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideRechargeModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
