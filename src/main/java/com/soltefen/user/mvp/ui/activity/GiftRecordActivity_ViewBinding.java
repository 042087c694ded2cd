/*
 * Stores the tab strip and view pager found by id into the gift record activity, and clears both
 * on unbind. Each lookup throws an exception naming the field if the view is missing or of another
 * type, so the layout must hold both ids with these types.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.soltefen.user.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftRecordActivity_ViewBinding implements Unbinder {
  private GiftRecordActivity target;

  @UiThread
  public GiftRecordActivity_ViewBinding(final GiftRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind throws at the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
