/*
 * Stores a given ViewVideoAdapter in ViewVideosActivity's package-visible adapter field, for use
 * by injection code.
 */
package com.soltefen.active.mvp.ui.activity;

import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;

public final class ViewVideosAdapterInjector {
  public static void injectAdapter(ViewVideosActivity target, ViewVideoAdapter adapter) {
    target.adapter = adapter;
  }
}
