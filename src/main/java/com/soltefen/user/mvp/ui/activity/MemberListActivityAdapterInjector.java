/*
 * Static helper that stores the given MemberListAdapter into the activity's adapter field, with no
 * checks.
 */
package com.soltefen.user.mvp.ui.activity;

import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

public final class MemberListActivityAdapterInjector {
    public static void injectAdapter(MemberListActivity activity, MemberListAdapter adapter) {
        activity.adapter = adapter;
    }
}
