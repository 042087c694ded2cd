/*
 * Builds RechargeModel through RechargeModule.provideRechargeModel, with the IRepositoryManager
 * drawn from contextProvider on each get().
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RechargeModelFactory implements Factory<RechargeModel> {
  private final RechargeModule module;

  /**
   * Supplies the IRepositoryManager that get() passes on as appManager, read anew on every call.
   */
  private final Provider<IRepositoryManager> contextProvider;

  public RechargeModelFactory(RechargeModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RechargeModel get() {
    return proxyProvideRechargeModel(module, contextProvider.get());
  }

  /**
   * Returns a fresh factory each call; it holds no state beyond the two arguments.
   */
  public static RechargeModelFactory create(RechargeModule module,
      Provider<IRepositoryManager> contextProvider) {
    return new RechargeModelFactory(module, contextProvider);
  }

  /**
   * Proxies {@link RechargeModule#provideRechargeModel}.
   */
  public static RechargeModel proxyProvideRechargeModel(RechargeModule instance,
      IRepositoryManager appManager) {
    // A null RechargeModel from the module is turned into a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(instance.provideRechargeModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
