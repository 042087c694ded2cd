/*
 * Binds the gift record list fragment's list and refresh layout from its view tree, and unbind
 * clears both. Each lookup throws an exception naming the field if the id is missing or of another
 * type. unbind nulls target before the fields, so it works once and throws on any later call.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.user.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftRecordListFragment_ViewBinding implements Unbinder {
  private GiftRecordListFragment target;

  @UiThread
  public GiftRecordListFragment_ViewBinding(final GiftRecordListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the check above makes any further unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
