/*
 * Exposes RechargeCommonModule.provideCommonModel as a Dagger Factory, pairing the module with a
 * Provider of IRepositoryManager whose value is passed in each time get() runs.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls RechargeCommonModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps
 * no instance, so each call yields a new CommonModel unless the component scopes it.
 */
public final class RechargeCommonModuleCommonModelFactory implements Factory<CommonModel> {
  private final RechargeCommonModule module;

  /**
   * Kept as a Provider, not a resolved value, so constructing the factory does no lookup.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public RechargeCommonModuleCommonModelFactory(RechargeCommonModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CommonModel get() {
    return proxyProvideCommonModel(module, appManagerProvider.get());
  }

  public static RechargeCommonModuleCommonModelFactory create(RechargeCommonModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new RechargeCommonModuleCommonModelFactory(module, appManagerProvider);
  }

  public static CommonModel proxyProvideCommonModel(RechargeCommonModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideCommonModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
