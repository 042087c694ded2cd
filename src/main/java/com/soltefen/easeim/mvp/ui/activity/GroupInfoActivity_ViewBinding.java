/*
 * Connects the group-info layout to GroupInfoActivity. The constructor stores four display views
 * and the two buttons in the activity's fields and routes clicks on five views to onViewClicked,
 * which tells them apart by id. Each clickable view is also kept here so unbind can detach its
 * listener.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind fails on this.
   */
  private GroupInfoActivity target;

  /**
   * These views are kept only so their listeners can be removed later; three of them have no field
   * on the activity.
   */
  private View exitGroupView;

  private View groupNoticeView;

  private View matchUsersView;

  private View moreMembersView;

  private View groupNameView;

  /**
   * Must run on the UI thread; each lookup throws if the id is missing under source or the view
   * has another type.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
    // One lookup fills the button field and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_match_users, "field 'btnMatchUsers' and method 'onViewClicked'");
    target.btnMatchUsers = Utils.castView(view, R.id.btn_match_users, "field 'btnMatchUsers'", Button.class);
    matchUsersView = view;
    // Debounced: a repeat click arriving before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_group, "field 'btnExitGroup' and method 'onViewClicked'");
    target.btnExitGroup = Utils.castView(view, R.id.btn_exit_group, "field 'btnExitGroup'", Button.class);
    exitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is bound; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.rl_group_name, "method 'onViewClicked'");
    groupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_members, "method 'onViewClicked'");
    moreMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_notice, "method 'onViewClicked'");
    groupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.refreshLayout = null;
    target.rvMembers = null;
    target.tvGroupNotice = null;
    target.btnMatchUsers = null;
    target.btnExitGroup = null;

    // The listeners capture target, so removing them frees the activity from the views.
    matchUsersView.setOnClickListener(null);
    matchUsersView = null;
    exitGroupView.setOnClickListener(null);
    exitGroupView = null;
    groupNameView.setOnClickListener(null);
    groupNameView = null;
    moreMembersView.setOnClickListener(null);
    moreMembersView = null;
    groupNoticeView.setOnClickListener(null);
    groupNoticeView = null;
  }
}
