/*
 * Assigns the given GroupUserListAdapter directly to the adapter field of a GroupUserListActivity.
 */
package com.soltefen.easeim.mvp.ui.activity;

import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;

public final class GroupUserListAdapterSetter {
  public static void injectAdapter(final GroupUserListActivity target, final GroupUserListAdapter adapter) {
    target.adapter = adapter;
  }
}
