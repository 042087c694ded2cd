/*
 * Assigns InviteMessageListActivity's refresh layout and list fields from the inflated layout, and
 * fails at once if either id is missing or has the wrong type. unbind clears both fields and may
 * run only once.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteMessageListActivity_ViewBinding implements Unbinder {
  private InviteMessageListActivity target;

  @UiThread
  public InviteMessageListActivity_ViewBinding(InviteMessageListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMessageListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
