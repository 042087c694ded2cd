/*
 * Assigns the given UserAvatarListAdapter directly to the adapter field of a GroupInfoActivity.
 */
package com.soltefen.easeim.mvp.ui.activity;

import com.soltefen.easeim.mvp.ui.adapter.UserAvatarListAdapter;

public final class GroupInfoAdapterSetter {
  public static void injectAdapter(final GroupInfoActivity target, final UserAvatarListAdapter adapter) {
    target.adapter = adapter;
  }
}
