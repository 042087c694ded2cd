/*
 * Fills the fragment's view fields from views found by id in its layout and routes taps on the
 * clear-search icon and the add-menu button to onViewClicked; unbind reverses all of it.
 */
package com.soltefen.easeim.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConversationListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks these bindings as cleared.
   */
  private ConversationListFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewFriendsOperation;

  private View viewClearSearch;

  @UiThread
  public ConversationListFragment_ViewBinding(final ConversationListFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or the view has the wrong type, naming
    // the field or method from the description text.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewClearSearch = view;
    // The debouncing listener drops repeat taps arriving in quick succession before calling the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_firends_operation, "method 'onViewClicked'");
    viewFriendsOperation = view;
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
    ConversationListFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields is what makes finishRefresh skip its refresh call afterwards.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // callbacks.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewFriendsOperation.setOnClickListener(null);
    viewFriendsOperation = null;
  }
}
