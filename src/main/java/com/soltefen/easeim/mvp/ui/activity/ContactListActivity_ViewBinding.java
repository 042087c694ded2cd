/*
 * Binds ContactListActivity's views for ButterKnife. The constructor looks up each required view
 * in source, assigns it to the activity's field and attaches click listeners to the two clickable
 * views, and unbind reverses all of it. The binding keeps its own references to those two views so
 * it can detach their listeners after the activity fields are nulled.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ContactListActivity target;

  private View btnAddFirendView;

  private View ivClearSearchView;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the exception message uses
    // this text to name the field and method.
    view = Utils.findRequiredView(source, R.id.btn_add_firend, "field 'btnAddFirend' and method 'onViewClicked'");
    target.btnAddFirend = Utils.castView(view, R.id.btn_add_firend, "field 'btnAddFirend'", Button.class);
    btnAddFirendView = view;
    // The debouncing listener drops clicks that arrive in quick succession, then forwards to
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // A second unbind call throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddFirend = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivClearSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from calling back into the released activity.
    btnAddFirendView.setOnClickListener(null);
    btnAddFirendView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
  }
}
