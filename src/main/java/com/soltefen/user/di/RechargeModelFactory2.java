/*
 * Dagger factory for the RechargeModel from BalanceWithdrawalModule: the module and a repository
 * manager provider are held as final fields, and get resolves a manager, then calls
 * provideRechargeModel on the module instance.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RechargeModelFactory2 implements Factory<RechargeModel> {
  private final BalanceWithdrawalModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RechargeModelFactory2(
      BalanceWithdrawalModule module, Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RechargeModel get() {
    return getRechargeModel();
  }

  /**
   * Each call builds a new RechargeModel; the activity scope on the module method is not applied
   * inside this factory.
   */
  public RechargeModel getRechargeModel() {
    return proxyProvideRechargeModel(module, repositoryManagerProvider.get());
  }

  public static RechargeModelFactory2 create(
      BalanceWithdrawalModule module, Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RechargeModelFactory2(module, repositoryManagerProvider);
  }

  public static RechargeModel proxyProvideRechargeModel(BalanceWithdrawalModule instance,
      IRepositoryManager manager) {
    // checkNotNull turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRechargeModel(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
