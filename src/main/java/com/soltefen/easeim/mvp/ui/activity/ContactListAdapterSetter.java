/*
 * Assigns the given ContactListAdapter directly to the contactListAdapter field of a
 * ContactListActivity.
 */
package com.soltefen.easeim.mvp.ui.activity;

import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;

public final class ContactListAdapterSetter {
  public static void injectAdapter(final ContactListActivity target, final ContactListAdapter adapter) {
    target.contactListAdapter = adapter;
  }
}
