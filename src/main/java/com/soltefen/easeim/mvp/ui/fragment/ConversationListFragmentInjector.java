/*
 * Sets the fragment's adapter field directly, which is why that field is not private.
 */
package com.soltefen.easeim.mvp.ui.fragment;

import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

public final class ConversationListFragmentInjector {
  public static void injectAdapter(ConversationListFragment instance, ConversationListAdapter o) {
    instance.adapter = o;
  }
}
