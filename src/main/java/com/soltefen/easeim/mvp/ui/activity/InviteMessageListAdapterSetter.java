/*
 * Assigns the given InviteMessageListAdapter directly to the adapter field of an
 * InviteMessageListActivity.
 */
package com.soltefen.easeim.mvp.ui.activity;

import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;

public final class InviteMessageListAdapterSetter {
  public static void injectAdapter(final InviteMessageListActivity target, final InviteMessageListAdapter adapter) {
    target.adapter = adapter;
  }
}
