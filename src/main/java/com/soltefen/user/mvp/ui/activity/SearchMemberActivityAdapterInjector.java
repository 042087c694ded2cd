/*
 * Static helper that stores the given MemberListAdapter into the activity's memberAdapter field,
 * with no checks at all.
 */
package com.soltefen.user.mvp.ui.activity;

import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

public final class SearchMemberActivityAdapterInjector {
    public static void injectAdapter(SearchMemberActivity activity, MemberListAdapter adapter) {
        activity.memberAdapter = adapter;
    }
}
