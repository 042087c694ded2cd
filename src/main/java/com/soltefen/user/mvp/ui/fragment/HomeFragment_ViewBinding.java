/*
 * Wires HomeFragment's bound fields and click handlers to views found under the given root. The
 * constructor resolves four views into the fragment's fields and routes three buttons to
 * onViewClicked through debounced listeners. unbind reverses this and may run only once.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soltefen.user.R;

import me.jessyan.armscomponent.commonres.view.StatusBarHeightView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  private View ibtnScreenView;
  private View fabSetTopView;
  private View tvFateMatchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has another type, naming the field in
    // the message.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.viewStatusBar, "field 'viewStatusBar'", StatusBarHeightView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ibtn_screen, "method 'onViewClicked'");
    ibtnScreenView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_set_top, "method 'onViewClicked'");
    fabSetTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fateMatch, "method 'onViewClicked'");
    tvFateMatchView = view;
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
    HomeFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.rlTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed so that the views no longer reference the fragment after unbinding.
    ibtnScreenView.setOnClickListener(null);
    ibtnScreenView = null;
    fabSetTopView.setOnClickListener(null);
    fabSetTopView = null;
    tvFateMatchView.setOnClickListener(null);
    tvFateMatchView = null;
  }
}
