/*
 * Writes the supplied adapter into the gift record list fragment's adapter field.
 */
package com.soltefen.user.mvp.ui.fragment;

import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

public final class GiftRecordListFragment_MembersInjector {
  public static void injectAdapter(GiftRecordListFragment instance, GiftRecordListAdapter adapter) {
    instance.adapter = adapter;
  }
}
