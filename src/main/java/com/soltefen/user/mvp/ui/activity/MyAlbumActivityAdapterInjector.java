/*
 * Static helper that stores the given AlibumEditAdapter into the activity's albumAdapter field,
 * with no checks.
 */
package com.soltefen.user.mvp.ui.activity;

import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;

public final class MyAlbumActivityAdapterInjector {
    public static void injectAdapter(MyAlbumActivity activity, AlibumEditAdapter adapter) {
        activity.albumAdapter = adapter;
    }
}
