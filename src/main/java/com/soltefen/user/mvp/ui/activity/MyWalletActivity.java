/*
 * Shows the wallet balance and coin rate, a list of recharge options, and entry points to
 * BalanceWithdrawalActivity and the bill record. Tapping an option opens a payment method popup,
 * and the chosen method goes to the presenter with that option's rate. WeChat auth and payment
 * results arrive later as EventBus events, and their success branches reload the wallet through
 * the presenter. The presenter fills the screen through showWalletInfo and toggles the loading
 * dialog. Any RESULT_OK return from a started activity makes the presenter reload its data.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.MyWalletComponent;
import com.soltefen.user.mvp.contract.WalletContract;
import com.soltefen.user.mvp.model.entity.WalletSettings;
import com.soltefen.user.mvp.presenter.MyWalletPresenter;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;
import com.soltefen.user.mvp.ui.popupwindow.PaymentMethodPopupwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayResultEvent;

import org.simple.eventbus.Subscriber;

/**
 * 我的钱包
 */
@SuppressWarnings("unused")
@Route(path = "/user/MyWalletActivity")
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements WalletContract.MyWalletContractView, OnRefreshListener {
    @BindView(R2.id.rv_recharge_discount)
    RecyclerView rvRechargeDiscount;
    @BindView(R2.id.btn_recharge)
    Button btnRecharge;
    @BindView(R2.id.tv_subscription_ratio)
    TextView tvSubscriptionRatio;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Inject
    CoinRechargeAdapter rechargeAdapter;

    /**
     * Set in initData and also cast back to Activity for navigation.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * A new popup replaces this field on each tap, and its listener dismisses whichever popup is
     * current.
     */
    private PaymentMethodPopupwindow popupWindow;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MyWalletComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        StatusBarUtils.setTranslucentStatus(this);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
    }

    private void initRecyclerView() {
        // Adds a divider between rows, then a vertical layout.
        rvRechargeDiscount.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(rvRechargeDiscount, new LinearLayoutManager(context));

        rechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each adapter item is a Float rate; the cast unboxes it, and that rate goes to
                // the popup.
                float rate = (float) adapter.getItem(position);
                showDiscountPopup(view, rate);
            }
        });

        rvRechargeDiscount.setAdapter(rechargeAdapter);
    }

    @OnClick({R2.id.btn_recharge})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_recharge) {
            BalanceWithdrawalActivity.start(((Activity) context));

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The bill record entry is always shown.
        getMenuInflater().inflate(R.menu.menu_bill_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Bill record opens BalanceDetailActivity; the home arrow acts like back.
        int i = item.getItemId();
        if (i == R.id.item_bill_record) {
            ArmsUtils.startActivity(BalanceDetailActivity.class);

        } else if (i == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * 余额充值
     * @param  rate
     */
    private void showDiscountPopup(View view, float rate) {
        // Method codes passed to recharge are 2 for WeChat and 1 for Alipay, each with the tapped
        // rate; the popup closes before the request.
        popupWindow = new PaymentMethodPopupwindow(context, new PaymentMethodPopupwindow.PaymentMethodListener() {
            @Override
            public void onWechatSelected() {
                popupWindow.dismiss();
                mPresenter.recharge(2, rate);
            }

            @Override
            public void onAlipaySelected() {
                popupWindow.dismiss();
                mPresenter.recharge(1, rate);
            }
        });

        popupWindow.show(view);
    }

    @Override
    public void showWalletInfo(WalletSettings settings) {
        // %.2f shows the rate to two decimals, e.g. 10.0 as 10.00, while %.0f rounds the balance
        // to a whole number, e.g. 12.6 as 13.
        tvSubscriptionRatio.setText(String.format("钱包金额（1人民币=%.2f金币）", settings.getRatio()));
        tvBalance.setText(String.format("%.0f", settings.getBalance()));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Reloads the wallet info through the presenter after a successful auth or payment.
     */
    public void refreshBalance() {
        mPresenter.loadWalletInfo();
    }

    @Subscriber // 微信授权
    private void onEventMainThread(WxAuthEvent event) {
        Log.i("WalletEvent", "收到eventbus请求 type:" + event.getType() + "~errcode:" + event.getErrCode());
        // Only events of type 3 are handled; the error code picks the message, and only code 0
        // reloads the balance.
        if (event.getType() == 3) {
            switch (event.getErrCode()) {
                case -4: // 授权拒绝
                    showMessage("用户拒绝授权!");
                    break;
                case -2: // 取消
                    showMessage("用户取消!");
                    break;
                case 0: // 授权成功
                    showMessage("授权成功!");
                    refreshBalance();
                    break;
                default:
                    showMessage("错误代码:" + event.getErrCode());
                    break;
            }
        }
    }

    @Subscriber // 支付结果
    private void onEventMainThread(PayResultEvent event) {
        // The status string picks the message; only "9000" reloads the balance, and any unknown
        // status is shown as an error code.
        switch (event.getResultStatus()) {
            case "9000":
                showMessage("支付成功!");
                refreshBalance();
                break;

            case "6001":
                showMessage("用户已取消!");
                break;

            case "6002":
                showMessage("网络错误，请重试!");
                break;

            default:
                showMessage("错误代码:" + event.getResultStatus());
                break;
        }
    }

    private void toggleLoadingDialog(boolean show) {
        // Built on first use with the loading title and reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (show) loadingDialog.show();
        else loadingDialog.dismiss();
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
        if (!TextUtils.isEmpty(message)) ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every successful return reloads the data, whatever the request code.
        if (RESULT_OK != resultCode) return;

        mPresenter.initDatas();
    }

    /**
     * Returns this screen as the Activity that the view contract asks for.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
