/*
 * Binds the views of a MemberGridsFragment to its fields by id, and clears them again. The
 * constructor finds the search box, the clear-search icon, the list and the refresh layout inside
 * the given root view and stores them on the target. unbind nulls the same four fields and drops
 * the target, so it can run only once per binding.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.user.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MemberGridsFragment_ViewBinding implements Unbinder {
  private MemberGridsFragment target;

  @UiThread
  public MemberGridsFragment_ViewBinding(final MemberGridsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type, so a layout change fails here instead of as a later null.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearSearch = Utils.findRequiredViewAsType(source, com.soltefen.user.R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGridsFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClearSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
