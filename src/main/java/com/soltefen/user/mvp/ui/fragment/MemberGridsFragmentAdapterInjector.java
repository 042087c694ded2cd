/*
 * Lets code outside the fragment set its memberGridsAdapter field, so a caller can supply the
 * adapter instance the fragment uses.
 */
package com.soltefen.user.mvp.ui.fragment;

import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;

public final class MemberGridsFragmentAdapterInjector {
  public static void injectAdapter(MemberGridsFragment instance, MemberGridsAdapter adapter) {
    instance.memberGridsAdapter = adapter;
  }
}
