/*
 * Connects the forgot-password screen's views to its fields and its confirm button to
 * onViewClicked, and undoes this on unbind. The constructor looks up each view by id in the given
 * root and fails if one is missing or has the wrong type. unbind clears every reference so nothing
 * keeps the activity alive, and a second unbind throws.
 */
package com.soltefen.login.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.login.R;

/**
 * Des: 忘记密码
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind can remove the confirm button's listener.
   */
  private View btnConfirmView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap submits the reset once.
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
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etVerificationCode = null;
    target.btnGetVerifyCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
