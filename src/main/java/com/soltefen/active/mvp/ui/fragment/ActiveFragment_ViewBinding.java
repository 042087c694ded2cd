/*
 * Connects ActiveFragment's view fields to views in its inflated root and wires the release button
 * to onViewClicked. unbind undoes every assignment and may run only once per binding.
 */
package com.soltefen.active.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soltefen.active.R;

import me.jessyan.armscomponent.commonres.view.StatusBarHeightView;

public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  private View releaseView;

  @UiThread
  public ActiveFragment_ViewBinding(ActiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.viewStatusBar, "field 'viewStatusBar'", StatusBarHeightView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    releaseView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.rlTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener drops its reference to the fragment, so the button can no longer call
    // back into it.
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
