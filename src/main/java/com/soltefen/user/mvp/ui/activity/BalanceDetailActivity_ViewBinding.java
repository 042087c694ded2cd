/*
 * Looks up the content frame by id and stores it in the activity's flContent, and unbind clears
 * it. The lookup throws with the field name in its message when the id is missing or of another
 * type. unbind works once; a second call throws.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import com.soltefen.news.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  private BalanceDetailActivity target;

  @UiThread
  public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a later unbind fail the check above.
    this.target = null;

    target.flContent = null;
  }
}
