/*
 * Supplies CoinRechargeAdapter by calling RechargeModule.provideCoinRechargeAdapter. No Provider
 * is held because that module method takes no arguments. get() delegates to the static helper,
 * which throws NullPointerException with the fixed message if the module returns null.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoinRechargeAdapterFactory implements Factory<CoinRechargeAdapter> {
  private final RechargeModule module;

  public CoinRechargeAdapterFactory(RechargeModule module) {
    this.module = module;
  }

  @Override
  public CoinRechargeAdapter get() {
    return provideCoinRechargeAdapter(module);
  }

  public static CoinRechargeAdapterFactory create(RechargeModule module) {
    return new CoinRechargeAdapterFactory(module);
  }

  public static CoinRechargeAdapter provideCoinRechargeAdapter(RechargeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCoinRechargeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
