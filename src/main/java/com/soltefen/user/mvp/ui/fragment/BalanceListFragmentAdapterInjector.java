/*
 * Sets the balance list fragment's adapter field to the supplied adapter.
 */
package com.soltefen.user.mvp.ui.fragment;

import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

public final class BalanceListFragmentAdapterInjector {
  public static void injectAdapter(BalanceListFragment instance, BalanceRecordAdapter adapter) {
    instance.adapter = adapter;
  }
}
