/*
 * Dagger factory for the BalanceLog list, delegating to the static provideRecords method of
 * BalanceListModule.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.model.entity.BalanceLog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class RecordListFactory implements Factory<List<BalanceLog>> {
  /**
   * The factory holds no state, so one shared instance serves every create call.
   */
  private static final RecordListFactory INSTANCE = new RecordListFactory();

  @Override
  public List<BalanceLog> get() {
    return getRecords();
  }

  public List<BalanceLog> getRecords() {
    return proxyProvideRecords();
  }

  public static RecordListFactory create() {
    return INSTANCE;
  }

  /**
   * Each call returns a fresh empty ArrayList from the module.
   */
  public static List<BalanceLog> proxyProvideRecords() {
    return Preconditions.checkNotNull(BalanceListModule.provideRecords(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
