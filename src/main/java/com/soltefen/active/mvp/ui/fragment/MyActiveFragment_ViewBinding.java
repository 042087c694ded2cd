/*
 * Binds MyActiveFragment's radio group and content frame from the inflated layout on construction,
 * and nulls them on unbind. findRequiredViewAsType throws if either id is missing or has the wrong
 * view type.
 */
package com.soltefen.active.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.active.R;

public class MyActiveFragment_ViewBinding implements Unbinder {
  private MyActiveFragment target;

  @UiThread
  public MyActiveFragment_ViewBinding(MyActiveFragment target, View source) {
    this.target = target;

    target.rgActiveType = Utils.findRequiredViewAsType(source, R.id.rg_active_type, "field 'rgActiveType'", RadioGroup.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActiveFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgActiveType = null;
    target.flContent = null;
  }
}
