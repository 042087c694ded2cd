/*
 * Connects AccountLoginActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view in source by id, casts it into the matching activity field, and,
 * for the nine clickable ids, attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Each clickable view is also kept in its own field so unbind can detach the
 * listener later. unbind nulls the activity's view fields and removes every listener, and it may
 * be called only once.
 */
package com.soltefen.login.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.login.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks it to reject a second call.
   */
  private AccountLoginActivity target;

  private View btnLoginView;

  private View btnWxLoginView;

  private View tvRegisterView;

  private View btnVisitorLoginView;

  private View ibtnCloseView;

  private View tvLoginTypeView;

  private View ibtnClearPhoneNumberView;

  private View ibtnClearPasswordView;

  private View tvForgotPwdView;

  @UiThread
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvForgotPwd is both a field and a click target, so the view is found once, cast for the
    // field, and kept for clearing its listener.
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onViewClicked'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
    tvForgotPwdView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled, so a quick double tap on login does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_clear_phone_number, "field 'ibtnClearPhoneNumber' and method 'onViewClicked'");
    target.ibtnClearPhoneNumber = Utils.castView(view, R.id.ibtn_clear_phone_number, "field 'ibtnClearPhoneNumber'", ImageButton.class);
    ibtnClearPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_clear_password, "field 'ibtnClearPassword' and method 'onViewClicked'");
    target.ibtnClearPassword = Utils.castView(view, R.id.ibtn_clear_password, "field 'ibtnClearPassword'", ImageButton.class);
    ibtnClearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbtnEye = Utils.findRequiredViewAsType(source, R.id.tbtn_eye, "field 'tbtnEye'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity has no field for ibtn_close; it is bound only for clicks, so just the view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onViewClicked'");
    ibtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WeChat and visitor buttons, like ibtn_close and tv_register, exist here only as click
    // targets.
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onViewClicked'");
    btnWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visitor_login, "method 'onViewClicked'");
    btnVisitorLoginView = view;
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
    AccountLoginActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these view fields gets a
    // NullPointerException.
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvForgotPwd = null;
    target.etPhoneNumber = null;
    target.ibtnClearPhoneNumber = null;
    target.rlPassword = null;
    target.etPassword = null;
    target.ibtnClearPassword = null;
    target.tbtnEye = null;
    target.tvLoginType = null;
    target.btnLogin = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer keep the activity reachable.
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    ibtnClearPhoneNumberView.setOnClickListener(null);
    ibtnClearPhoneNumberView = null;
    ibtnClearPasswordView.setOnClickListener(null);
    ibtnClearPasswordView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnWxLoginView.setOnClickListener(null);
    btnWxLoginView = null;
    btnVisitorLoginView.setOnClickListener(null);
    btnVisitorLoginView = null;
  }
}
