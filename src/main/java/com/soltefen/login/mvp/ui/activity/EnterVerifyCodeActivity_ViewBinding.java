/*
 * Binds the verify-code screen's views to the activity's fields with ButterKnife and routes taps
 * on the next button to onViewClicked. unbind undoes both. The constructor must run after the
 * layout holding these ids is set, and unbind may run only once.
 */
package com.soltefen.login.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.login.R;

import me.jessyan.armscomponent.commonres.view.PwdEditText;

/**
 * Des: 输入验证码
 */
public class EnterVerifyCodeActivity_ViewBinding implements Unbinder {
  private EnterVerifyCodeActivity target;

  private View tvNextView;

  @UiThread
  public EnterVerifyCodeActivity_ViewBinding(final EnterVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or has the wrong view type, the call throws IllegalStateException naming
    // the field.
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", PwdEditText.class);
    target.btnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterVerifyCodeActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAuthCode = null;
    target.btnGetVerifyCode = null;
    target.tvPhoneNumber = null;
    target.tvNext = null;

    // The listener refers to the activity. Detaching it lets the activity be collected even if the
    // view outlives the binding.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
