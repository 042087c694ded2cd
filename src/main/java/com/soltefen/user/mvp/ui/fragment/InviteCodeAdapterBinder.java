package com.soltefen.user.mvp.ui.fragment;

import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

/**
 * Injects the adapter into the invite code list fragment.
 */
public final class InviteCodeAdapterBinder {
  /**
   * Assigns the field directly, so it must stay non-private and in this package.
   */
  public static void bind(InviteCodeListFragment inviteCodeListFragment, InviteCodeAdapter inviteCodeAdapter) {
    inviteCodeListFragment.inviteCodeAdapter = inviteCodeAdapter;
  }
}
