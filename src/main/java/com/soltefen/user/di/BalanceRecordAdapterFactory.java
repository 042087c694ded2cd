/*
 * Dagger factory that builds a BalanceRecordAdapter on demand: get and getAdapter both fetch the
 * BalanceLog list from the supplied provider and hand it to the module's static adapter method. No
 * module instance is kept, since that provider method is static.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.model.entity.BalanceLog;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class BalanceRecordAdapterFactory implements Factory<BalanceRecordAdapter> {
  private final Provider<List<BalanceLog>> listProvider;

  public BalanceRecordAdapterFactory(Provider<List<BalanceLog>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public BalanceRecordAdapter get() {
    return getAdapter();
  }

  public BalanceRecordAdapter getAdapter() {
    return proxyProvideBalanceRecordAdapter(listProvider.get());
  }

  public static BalanceRecordAdapterFactory create(Provider<List<BalanceLog>> listProvider) {
    return new BalanceRecordAdapterFactory(listProvider);
  }

  public static BalanceRecordAdapter proxyProvideBalanceRecordAdapter(List<BalanceLog> balanceLogs) {
    // checkNotNull throws a NullPointerException with this message if the module method ever
    // returns null.
    return Preconditions.checkNotNull(BalanceListModule.provideBalanceRecordAdapter(balanceLogs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
