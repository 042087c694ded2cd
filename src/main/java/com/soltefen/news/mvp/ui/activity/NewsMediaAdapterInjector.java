/*
 * Writes the given NewsMediaAdapter into a ReleaseNewsActivity's mediaAdapter field, replacing any
 * earlier value.
 */
package com.soltefen.news.mvp.ui.activity;

import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;

public final class NewsMediaAdapterInjector {
    public static void injectMediaAdapter(ReleaseNewsActivity instance, NewsMediaAdapter adapter) {
        instance.mediaAdapter = adapter;
    }
}
