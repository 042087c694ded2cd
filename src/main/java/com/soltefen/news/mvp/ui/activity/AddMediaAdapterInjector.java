/*
 * Assigns the given AddMediaAdapter to a ReportNewsActivity's mediaAdapter field, replacing
 * whatever it held.
 */
package com.soltefen.news.mvp.ui.activity;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;

public final class AddMediaAdapterInjector {
    public static void injectAddMediaAdapter(ReportNewsActivity instance, AddMediaAdapter adapter) {
        instance.mediaAdapter = adapter;
    }
}
