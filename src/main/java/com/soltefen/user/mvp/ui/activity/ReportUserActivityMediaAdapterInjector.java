/*
 * Static helper that stores the given AddMediaAdapter into the activity's mediaAdapter field, with
 * no checks at all.
 */
package com.soltefen.user.mvp.ui.activity;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;

public final class ReportUserActivityMediaAdapterInjector {
    public static void injectAdapter(ReportUserActivity activity, AddMediaAdapter adapter) {
        activity.mediaAdapter = adapter;
    }
}
