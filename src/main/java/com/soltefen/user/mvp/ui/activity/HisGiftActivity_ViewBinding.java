/*
 * Puts the tab strip and view pager from the view tree into the member's gift activity, and sets
 * them back to null in unbind. A missing id or a view of the wrong type makes the lookup throw
 * with the field name, so both views must exist in the layout.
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

public class HisGiftActivity_ViewBinding implements Unbinder {
  private HisGiftActivity target;

  @UiThread
  public HisGiftActivity_ViewBinding(final HisGiftActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use; a repeat call throws.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
