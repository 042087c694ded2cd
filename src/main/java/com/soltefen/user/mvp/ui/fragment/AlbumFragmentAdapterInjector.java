/*
 * Assigns the given adapter to the album fragment's adapter field.
 */
package com.soltefen.user.mvp.ui.fragment;

import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

public final class AlbumFragmentAdapterInjector {
  public static void injectAdapter(AlbumFragment instance, AlibumListAdapter adapter) {
    instance.adapter = adapter;
  }
}
