/*
 * Binds the wallet screen's views into a MyWalletActivity and wires its recharge button, then
 * undoes both. The constructor looks up each required view in the given root and assigns it to the
 * activity's fields. It also keeps the button's view so that unbind can detach its listener.
 * Unbind runs once, after the constructor, and clears the fields and that listener.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Held only so unbind can remove the click listener set on the recharge button; the activity's
   * btnRecharge field is cleared separately.
   */
  private View rechargeView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSubscriptionRatio = Utils.findRequiredViewAsType(source, R.id.tv_subscription_ratio, "field 'tvSubscriptionRatio'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The view is found once and then cast, so the field and the click listener refer to the same
    // button.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    rechargeView = view;
    // Clicks reach onViewClicked with the button itself as the argument, so the activity can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvRechargeDiscount = Utils.findRequiredViewAsType(source, R.id.rv_recharge_discount, "field 'rvRechargeDiscount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvSubscriptionRatio = null;
    target.tvBalance = null;
    target.btnRecharge = null;
    target.rvRechargeDiscount = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
