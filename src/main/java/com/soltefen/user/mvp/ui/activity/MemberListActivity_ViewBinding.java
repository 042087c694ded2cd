/*
 * Fills the member list activity's search row, list, refresh layout, add button, clear icon and
 * search input from the view tree. Taps on the add button and the clear icon both go to one
 * onViewClicked, which receives the tapped view so it can tell them apart by id. These two views
 * are looked up twice, once for the field and once for the click. The views holding listeners are
 * kept in view0 and view1 so that unbind can detach them.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View view0;

  private View view1;

  @UiThread
  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnAddFirend = Utils.findRequiredViewAsType(source, R.id.btn_add_firend, "field 'btnAddFirend'", Button.class);
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // view0 holds the add button and view1 the clear icon; unbind removes their listeners in that
    // order.
    view = Utils.findRequiredView(source, R.id.btn_add_firend, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the only clue onViewClicked has about which control fired.
        target.onViewClicked(p0);
      }
    });
    // The clear icon shares the same handler and is told apart only by its view.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "method 'onViewClicked'");
    view1 = view;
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
    MemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind throw at the check above.
    this.target = null;

    target.rlSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnAddFirend = null;
    target.ivClearSearch = null;
    target.etSearch = null;

    // Removing both listeners drops their captured reference to the activity, so it can be freed
    // after unbind.
    view0.setOnClickListener(null);
    view0 = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
