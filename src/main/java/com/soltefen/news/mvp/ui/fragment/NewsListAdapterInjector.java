/*
 * Hands a NewsListAdapter to a NewsListFragment by writing its adapter field directly.
 */
package com.soltefen.news.mvp.ui.fragment;

import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;

public final class NewsListAdapterInjector {
    public static void injectNewsListAdapter(NewsListFragment instance, NewsListAdapter adapter) {
        instance.adapter = adapter;
    }
}
