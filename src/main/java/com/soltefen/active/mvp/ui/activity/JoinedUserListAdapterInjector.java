/*
 * Stores a given JoinedUsersAdapter in JoinedUserListActivity's package-visible adapter field, for
 * use by injection code.
 */
package com.soltefen.active.mvp.ui.activity;

import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

public final class JoinedUserListAdapterInjector {
  public static void injectAdapter(JoinedUserListActivity target, JoinedUsersAdapter adapter) {
    target.adapter = adapter;
  }
}
