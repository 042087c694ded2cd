/*
 * Connects EditGroupInfoActivity to its inflated layout: the constructor looks up the toolbar
 * title and content frame and routes confirm-button clicks to onViewClicked, and unbind clears
 * those links.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;

public class EditGroupInfoActivity_ViewBinding implements Unbinder {
  private EditGroupInfoActivity target;

  private View confirmView;

  @UiThread
  public EditGroupInfoActivity_ViewBinding(final EditGroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field from the quoted
    // text.
    target.publicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'publicToolbarTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbarTitle = null;
    target.flContent = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
