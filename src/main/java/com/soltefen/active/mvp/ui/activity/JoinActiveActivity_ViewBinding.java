/*
 * Connects JoinActiveActivity to its layout: it looks up the two text fields and the media list
 * into the activity's fields and sends complete-button clicks to onViewClicked. unbind clears all
 * of these and fails if called a second time.
 */
package com.soltefen.active.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.active.R;

public class JoinActiveActivity_ViewBinding implements Unbinder {
  private JoinActiveActivity target;

  private View viewBtnComplete;

  @UiThread
  public JoinActiveActivity_ViewBinding(final JoinActiveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout missing any of these ids throws, and the message names the
    // field.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etWechatNumber = Utils.findRequiredViewAsType(source, R.id.et_wechat_number, "field 'etWechatNumber'", EditText.class);
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewBtnComplete = view;
    // Debouncing drops rapid repeat taps, so one quick double tap does not submit twice.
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
    JoinActiveActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etWechatNumber = null;
    target.rvMedia = null;

    // Removing the listener drops its reference to the activity.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
