/*
 * Butter Knife binding for JoinedUserListActivity: the constructor looks up the refresh layout and
 * the list by id in the source view and assigns them to the target's fields, failing if either
 * view is missing or has the wrong type. unbind clears those fields and drops the target
 * reference.
 */
package com.soltefen.active.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.active.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinedUserListActivity_ViewBinding implements Unbinder {
  private JoinedUserListActivity target;

  @UiThread
  public JoinedUserListActivity_ViewBinding(JoinedUserListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinedUserListActivity target = this.target;
    // Because target is nulled below, a second unbind call reaches this check and throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
