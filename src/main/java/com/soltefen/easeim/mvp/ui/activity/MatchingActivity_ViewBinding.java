/*
 * Binds MatchingActivity's views: the constructor finds two image views by id and puts them into
 * the activity's fields, then attaches a debounced click listener on the back view that forwards
 * each click to onViewClick. unbind clears those fields and the listener.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;

public class MatchingActivity_ViewBinding implements Unbinder {
  private MatchingActivity target;

  private View viewIvBack;

  @UiThread
  public MatchingActivity_ViewBinding(final MatchingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvMatch = Utils.findRequiredViewAsType(source, R.id.iv_match, "field 'mIvMatch'", ImageView.class);
    target.mIvCircleHeart = Utils.findRequiredViewAsType(source, R.id.iv_circleHeart, "field 'mIvCircleHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingActivity target = this.target;
    // target serves as the bound flag, so nulling it first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMatch = null;
    target.mIvCircleHeart = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
