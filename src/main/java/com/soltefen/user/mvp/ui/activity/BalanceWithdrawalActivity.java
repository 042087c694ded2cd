/*
 * Lets the user withdraw balance by one of three payout types (1, 2 or 3, chosen with the
 * rbtn_wechat, rbtn_alipay and rbtn_bank_card radio buttons). showBalanceInfo stores a BalanceInfo
 * that feeds the displayed balance, the exchange ratio and the "all" shortcut. A watcher on the
 * amount field decides whether the submit button is enabled, and the radio listener sets
 * withdrawalType and swaps the visible input block. onViewClicked reads withdrawalType to pick
 * which fields to validate and which withdraw arguments to fill. On success the activity returns
 * RESULT_OK to the caller that opened it through start, then finishes.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.DaggerBalanceWithdrawalComponent;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract;
import com.soltefen.user.mvp.model.entity.BalanceInfo;
import com.soltefen.user.mvp.presenter.BalanceWithdrawalPresenter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

/**
 * 提现
 */
public class BalanceWithdrawalActivity extends BaseActivity<BalanceWithdrawalPresenter> implements BalanceWithdrawalContract.BalanceWithdrawalContractView {

    @BindView(R2.id.tv_withdrawal_balance)
    TextView tvWithdrawalBalance;
    @BindView(R2.id.tv_all_withdrawal)
    TextView tvAllWithdrawal;
    @BindView(R2.id.tv_exchange_ratio)
    TextView tvExchangeRatio;
    @BindView(R2.id.et_withdrawal_money)
    EditText etWithdrawalMoney;
    @BindView(R2.id.rg_withdrawal_type)
    RadioGroup rgWithdrawalType;
    @BindView(R2.id.et_withdrawal_account)
    EditText etWithdrawalAccount;
    @BindView(R2.id.et_real_name)
    EditText etRealName;
    @BindView(R2.id.ll_withdraw_account)
    LinearLayout llWithdrawAccount;
    @BindView(R2.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R2.id.et_bank_name)
    EditText etBankName;
    @BindView(R2.id.et_bank_card_number)
    EditText etBankCardNumber;
    @BindView(R2.id.et_deposit_bank)
    EditText etDepositBank;
    @BindView(R2.id.btn_cash_withdrawal)
    Button btnCashWithdrawal;

    private Context context;
    /**
     * Only the radio listener changes this, and it assigns only 1, 2 or 3; it starts at 1, so a
     * submit made before any radio change is handled as type 1.
     */
    private int withdrawalType = 1;// 提现方式 1=微信 2=支付宝 3=银行卡
    private LoadingDialog loadingDialog;
    /**
     * Null until showBalanceInfo runs; until then a tap on tv_all_withdrawal does nothing.
     */
    private BalanceInfo balanceInfo;

    /**
     * Opens with request code 1. The caller gets RESULT_OK for that code after a successful
     * withdrawal, because onWithdrawalSuccess sets it before finishing.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BalanceWithdrawalActivity.class), 1);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Binds this activity as the contract view and injects its fields, including the
        // mPresenter used on submit.
        DaggerBalanceWithdrawalComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_balance_withdrawal;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = BalanceWithdrawalActivity.this;

        // 输入框 输入内容变化 判断提现按钮可点击
        etWithdrawalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when the text parses to a positive number: "0", "-5",
                // "." or "abc" disable it, while "0.01" enables it.
                if (s.length() > 0 && parseAmount(s.toString()) > 0) {
                    btnCashWithdrawal.setEnabled(true);
                } else {
                    btnCashWithdrawal.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Types 1 and 2 show the account block and hide the bank block, and type 3 does the
        // reverse; an id matching none of the three leaves both the type and the visibility
        // unchanged.
        rgWithdrawalType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_wechat) {
                    withdrawalType = 1;
                    llWithdrawAccount.setVisibility(View.VISIBLE);
                    llBankInfo.setVisibility(View.GONE);
                } else if (checkedId == R.id.rbtn_alipay) {
                    withdrawalType = 2;
                    llWithdrawAccount.setVisibility(View.VISIBLE);
                    llBankInfo.setVisibility(View.GONE);
                } else if (checkedId == R.id.rbtn_bank_card) {
                    withdrawalType = 3;
                    llWithdrawAccount.setVisibility(View.GONE);
                    llBankInfo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns 0 for text that Double.valueOf rejects, so the watcher treats it as not positive
     * instead of throwing.
     */
    private static double parseAmount(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R2.id.ll_withdraw_account, R2.id.tv_all_withdrawal, R2.id.btn_cash_withdrawal})
    public void onViewClicked(View view) {
        int id = view.getId();
        // ll_withdraw_account is both the click target that opens ModifyMemberInfoActivity and the
        // block that is hidden for bank card payouts.
        if (id == R.id.ll_withdraw_account) {
            ModifyMemberInfoActivity.startWithTitle(this, R.string.user_withdrawal_account);
        } else if (id == R.id.tv_all_withdrawal) {
            if (balanceInfo != null) {
                float balance = balanceInfo.getBalance();
                // Fills in balance divided by the exchange ratio to two decimals; for example,
                // balance 250 and ratio 100 give "2.50". setText also fires the watcher, which
                // enables the button when the result is positive.
                etWithdrawalMoney.setText(String.format("%.2f", balance / balanceInfo.getExchangeRatio()));
            }
        } else if (id == R.id.btn_cash_withdrawal) {
            // 真实姓名
            String real_name = etRealName.getText().toString();
            // Real name is required for every type and is checked before any type-specific field.
            if (TextUtils.isEmpty(real_name)) {
                showMessage("真实姓名不能为空!");
                etRealName.requestFocus();
                return;
            }
            // This value is not rechecked here; the watcher enables the button only while this
            // text parses as a positive number.
            String cash = etWithdrawalMoney.getText().toString();
            if (withdrawalType == 1 || withdrawalType == 2) {
                // 收款账号
                String wechat_alipay = etWithdrawalAccount.getText().toString();
                if (TextUtils.isEmpty(wechat_alipay)) {
                    showMessage("提现帐号不能为空!");
                    etWithdrawalAccount.requestFocus();
                    return;
                }
                // The account goes in the second argument for type 1 and in the fourth for type 2;
                // the three bank arguments stay null.
                if(withdrawalType == 1){
                    mPresenter.withdraw(withdrawalType, wechat_alipay, real_name, null, null, null, null, Float.valueOf(cash));
                } else {
                    mPresenter.withdraw(withdrawalType, null, real_name, wechat_alipay, null, null, null, Float.valueOf(cash));
                }

            } else if (withdrawalType == 3) {
                // Bank fields are checked in the order name, card number, deposit bank; the first
                // empty one shows its message, takes focus and stops the submit.
                String bankName = etBankName.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    showMessage("银行名称不能为空!");
                    etBankName.requestFocus();
                    return;
                }
                String bankCardNumber = etBankCardNumber.getText().toString();
                if (TextUtils.isEmpty(bankCardNumber)) {
                    showMessage("银行卡号不能为空!");
                    etBankCardNumber.requestFocus();
                    return;
                }
                String depositBank = etDepositBank.getText().toString();
                if (TextUtils.isEmpty(depositBank)) {
                    showMessage("开户行不能为空!");
                    etDepositBank.requestFocus();
                    return;
                }
                // Only the three bank arguments are filled, and both account arguments are null.
                mPresenter.withdraw(withdrawalType, null, real_name, null, bankName, bankCardNumber, depositBank, Float.valueOf(cash));
            }
            // Reached only after a withdraw call, since every failed check returns earlier.
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public void showBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
        // The balance is shown to two decimals and the ratio with none; for example, a ratio of
        // 100 is shown as "兑换比例 1:100".
        tvWithdrawalBalance.setText(String.format("%.2f", balanceInfo.getBalance()));
        tvExchangeRatio.setText(String.format("兑换比例 1:%.0f", balanceInfo.getExchangeRatio()));
    }

    @Override
    public void onWithdrawalSuccess() {
        setResult(RESULT_OK);
        killMyself();
    }

    /**
     * The dialog is created on first use and then reused, so showLoading and hideLoading act on
     * the same instance.
     */
    private void toggleLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        toggleLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}
