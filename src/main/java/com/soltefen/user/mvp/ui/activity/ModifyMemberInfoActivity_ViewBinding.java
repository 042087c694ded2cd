/*
 * Stores the content frame in the activity and sends taps on the confirm button to onViewClicked
 * with no arguments. The confirm button is bound only for its click and is not kept as a field.
 * unbind clears the frame and the listener, and throws if it has already run.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import com.soltefen.user.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyMemberInfoActivity_ViewBinding implements Unbinder {
  private ModifyMemberInfoActivity target;

  private View view0;

  @UiThread
  public ModifyMemberInfoActivity_ViewBinding(final ModifyMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // A missing confirm button id throws here, so the layout must contain it even though no field
    // keeps it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler means this screen has a single clickable control bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    // Detaching the listener drops the captured activity reference held by the anonymous listener.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
