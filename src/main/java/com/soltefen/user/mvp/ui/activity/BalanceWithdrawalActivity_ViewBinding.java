/*
 * Connects BalanceWithdrawalActivity's annotated fields to the views in its layout and sends
 * clicks on three of those views to onViewClicked. The constructor resolves each id in source and
 * assigns the matching field, and it also keeps the three clickable views in fields of its own.
 * unbind clears the activity's fields and detaches those listeners, and it may run only once per
 * binding.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class BalanceWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, and its null state is what detects a second unbind.
   */
  private BalanceWithdrawalActivity target;

  /**
   * The clickable views are held here because unbind nulls the activity's fields but still needs
   * these views to remove their listeners.
   */
  private View viewAllWithdrawal;

  private View viewWithdrawAccount;

  private View viewCashWithdrawal;

  @UiThread
  public BalanceWithdrawalActivity_ViewBinding(final BalanceWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout that drops or changes one of these views fails here, at bind time.
    target.tvWithdrawalBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_balance, "field 'tvWithdrawalBalance'", TextView.class);
    // Views that need both a field and a listener are looked up once with findRequiredView, then
    // cast, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal' and method 'onViewClicked'");
    target.tvAllWithdrawal = Utils.castView(view, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal'", TextView.class);
    viewAllWithdrawal = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts after an
    // accepted click has run, which limits a fast double tap to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExchangeRatio = Utils.findRequiredViewAsType(source, R.id.tv_exchange_ratio, "field 'tvExchangeRatio'", TextView.class);
    target.etWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_money, "field 'etWithdrawalMoney'", EditText.class);
    target.rgWithdrawalType = Utils.findRequiredViewAsType(source, R.id.rg_withdrawal_type, "field 'rgWithdrawalType'", RadioGroup.class);
    target.etWithdrawalAccount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_account, "field 'etWithdrawalAccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_withdraw_account, "field 'llWithdrawAccount' and method 'onViewClicked'");
    target.llWithdrawAccount = Utils.castView(view, R.id.ll_withdraw_account, "field 'llWithdrawAccount'", LinearLayout.class);
    viewWithdrawAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", EditText.class);
    target.etDepositBank = Utils.findRequiredViewAsType(source, R.id.et_deposit_bank, "field 'etDepositBank'", EditText.class);
    // The submit button is bound the same way; its enabled state is still controlled by the
    // activity's text watcher.
    view = Utils.findRequiredView(source, R.id.btn_cash_withdrawal, "field 'btnCashWithdrawal' and method 'onViewClicked'");
    target.btnCashWithdrawal = Utils.castView(view, R.id.btn_cash_withdrawal, "field 'btnCashWithdrawal'", Button.class);
    viewCashWithdrawal = view;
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
    BalanceWithdrawalActivity target = this.target;
    // this.target is cleared right after this check, so any later unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawalBalance = null;
    target.tvAllWithdrawal = null;
    target.tvExchangeRatio = null;
    target.etWithdrawalMoney = null;
    target.rgWithdrawalType = null;
    target.etWithdrawalAccount = null;
    target.etRealName = null;
    target.llWithdrawAccount = null;
    target.llBankInfo = null;
    target.etBankName = null;
    target.etBankCardNumber = null;
    target.etDepositBank = null;
    target.btnCashWithdrawal = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // cleared just above.
    viewAllWithdrawal.setOnClickListener(null);
    viewAllWithdrawal = null;
    viewWithdrawAccount.setOnClickListener(null);
    viewWithdrawAccount = null;
    viewCashWithdrawal.setOnClickListener(null);
    viewCashWithdrawal = null;
  }
}
