package com.soltefen.active.mvp.ui.fragment;

import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;

/**
 * Used by the generated dagger component to hand the adapter to the fragment.
 */
public final class ActiveListFragmentInjector {
    /**
     * Sets the field directly, so adapter must stay visible within the package.
     */
    public static void injectAdapter(final ActiveListFragment instance, final ActiveListAdapter mAdapter) {
        instance.adapter = mAdapter;
    }
}
