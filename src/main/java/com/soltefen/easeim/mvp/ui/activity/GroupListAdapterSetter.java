/*
 * Assigns the given ConversationListAdapter directly to the adapter field of a GroupListActivity.
 */
package com.soltefen.easeim.mvp.ui.activity;

import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

public final class GroupListAdapterSetter {
  public static void injectAdapter(final GroupListActivity target, final ConversationListAdapter adapter) {
    target.adapter = adapter;
  }
}
