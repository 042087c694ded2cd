/*
 * Connects the three sign-in buttons on the login screen to LoginActivity.onViewClicked and
 * removes those listeners on unbind. Each button is looked up by id, and the constructor fails if
 * one is missing. The view references are kept only so unbind can clear them. A second unbind
 * throws, because the target is set to null the first time.
 */
package com.soltefen.login.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.login.R;

/**
 * Des: 登录
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnWxLoginView;

  private View btnPhoneLoginView;

  private View btnVisitorLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onViewClicked'");
    btnWxLoginView = view;
    // Each listener ignores a click that arrives right after another one. It passes the view on,
    // so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'onViewClicked'");
    btnPhoneLoginView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnWxLoginView.setOnClickListener(null);
    btnWxLoginView = null;
    btnPhoneLoginView.setOnClickListener(null);
    btnPhoneLoginView = null;
    btnVisitorLoginView.setOnClickListener(null);
    btnVisitorLoginView = null;
  }
}
