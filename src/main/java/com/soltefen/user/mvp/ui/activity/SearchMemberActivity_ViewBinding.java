/*
 * Binds the member search screen's input, search row, clear icon, refresh layout and result list
 * into the activity. Only the clear icon gets a click, routed to onViewClicked with the tapped
 * view. view0 keeps that icon so unbind can detach its listener after clearing the fields. Every
 * lookup throws with the field name if the id is missing or of another type.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.user.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchMemberActivity_ViewBinding implements Unbinder {
  private SearchMemberActivity target;

  private View view0;

  @UiThread
  public SearchMemberActivity_ViewBinding(final SearchMemberActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The clear icon is looked up a second time for its click; this returns the same view stored
    // in ivClearSearch.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view keeps the handler's signature shared with screens that bind several
        // controls.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, another unbind throws at the check above.
    this.target = null;

    target.etSearch = null;
    target.rlSearch = null;
    target.ivClearSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Detaching the listener drops the last reference from the clear icon back to the activity.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
