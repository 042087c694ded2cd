/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields by id from its root view,
 * failing if a view is missing or has another type. unbind sets both fields back to null and may
 * run only once.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceListFragment_ViewBinding implements Unbinder {
  private BalanceListFragment target;

  @UiThread
  public BalanceListFragment_ViewBinding(BalanceListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call is detected as a repeat.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
