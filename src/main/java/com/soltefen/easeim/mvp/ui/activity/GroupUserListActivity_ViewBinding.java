/*
 * Connects GroupUserListActivity's annotated view fields to views in the inflated layout, and
 * routes clicks on delete, cancel and complete to its onViewClicked. The constructor looks up each
 * view by id and fails if one is missing or has the wrong type. unbind undoes this by clearing the
 * fields and click listeners, and it may run only once.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.ui.widget.sideview.Sidebar;

public class GroupUserListActivity_ViewBinding implements Unbinder {
  private GroupUserListActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View deleteView;

  private View cancelView;

  private View completeView;

  @UiThread
  public GroupUserListActivity_ViewBinding(final GroupUserListActivity target, View source) {
    this.target = target;

    View view;
    target.rlEditHeader = Utils.findRequiredViewAsType(source, R.id.rl_edit_header, "field 'rlEditHeader'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    target.tvFloatingHeader = Utils.findRequiredViewAsType(source, R.id.tv_floating_header, "field 'tvFloatingHeader'", TextView.class);
    // The delete button is looked up once and used both as the btnDelete field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    // The debouncing listener lets through only the first of several taps made in quick
    // succession, so one burst gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and complete get a click handler but no field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupUserListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEditHeader = null;
    target.recyclerView = null;
    target.sidebar = null;
    target.tvFloatingHeader = null;
    target.btnDelete = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
