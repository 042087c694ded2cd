/*
 * Stores a given AddMediaAdapter in JoinActiveActivity's package-visible mediaAdapter field, for
 * use by injection code.
 */
package com.soltefen.active.mvp.ui.activity;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;

public final class JoinActiveAdapterInjector {
  public static void injectAdapter(JoinActiveActivity target, AddMediaAdapter adapter) {
    target.mediaAdapter = adapter;
  }
}
