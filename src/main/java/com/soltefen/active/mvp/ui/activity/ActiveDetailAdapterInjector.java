/*
 * Stores a given JoinedUsersAdapter in an ActiveDetailActivity's package-visible field, so
 * injection code can set it.
 */
package com.soltefen.active.mvp.ui.activity;

import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

public final class ActiveDetailAdapterInjector {
  public static void injectAdapter(ActiveDetailActivity target, JoinedUsersAdapter adapter) {
    target.joinedUsersAdapter = adapter;
  }
}
