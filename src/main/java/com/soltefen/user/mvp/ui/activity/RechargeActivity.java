/*
 * Lets the user enter a recharge amount, pick a payment method and start a recharge through the
 * presenter. The amount field's watcher enables the recharge button only for a positive number.
 * Tapping the method text opens a popup that sets rechargeType, and the button click checks both
 * values before calling recharge. The presenter may preset the method through onRechargeInfo, and
 * the outcomes of the payment flows arrive later as event-bus events.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.RechargeComponent;
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.model.entity.WalletSettings;
import com.soltefen.user.mvp.presenter.RechargePresenter;
import com.soltefen.user.mvp.ui.popupwindow.PaymentMethodPopupwindow;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayResultEvent;

import org.simple.eventbus.Subscriber;

@Route(path = "/user/RechargeActivity")
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.RechargeView {

    @BindView(R2.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R2.id.btn_recharge)
    Button btnRecharge;
    @BindView(R2.id.tv_recharge_type)
    TextView tvRechargeType;

    private Context context;
    /**
     * 0 means no method is chosen yet and blocks the recharge click. The popup sets 2 or 1, and
     * onRechargeInfo sets 1 when getOpenAlipay returns 1.
     */
    private int rechargeType = 0;

    /**
     * Created on the first tap of the method text and reused, so its listener keeps writing to
     * this activity's rechargeType.
     */
    private PaymentMethodPopupwindow popupWindow;

    private LoadingDialog loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        RechargeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Examples: "12.5" parses to 12.5 and enables the button, while "0" and "0.00"
                    // parse to zero and disable it. An empty field disables it without parsing,
                    // because the length check comes first.
                    if (s.length() > 0 && Double.valueOf(s.toString()) > 0) {
                        btnRecharge.setEnabled(true);
                    } else {
                        btnRecharge.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                    //输入不是合法金额，如单独的"."
                    btnRecharge.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R2.id.tv_recharge_type, R2.id.btn_recharge})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_recharge_type) {
            showPopupWindow(view);
        } else if (id == R.id.btn_recharge) {
            // The method check runs before the amount check, so when both are missing only the
            // method message shows.
            if (rechargeType == 0) {
                showMessage("请选择一种充值方式!");
                return;
            }
            String string = etRechargeMoney.getText().toString();
            if (TextUtils.isEmpty(string)) {
                showMessage("充值金额不能为空!");
                return;
            }
            // The presenter receives the method code and the amount, for example type 1 and 12.5f.
            float rechargeMoney = Float.valueOf(string);
            mPresenter.recharge(rechargeType,rechargeMoney);
        }
    }

    @Override
    public void onRechargeInfo(WalletSettings settings) {
        // Only the Alipay flag presets a method. When it is 1, it overwrites any choice made
        // earlier in the popup.
        if(settings.getOpenAlipay()==1){      //支付宝
            rechargeType = 1;
        }
        settings.getOpenWechat();
    }

    @Override
    public void onContent(String content) {
        // The presenter's content is shown in a toast, prefixed with "content:".
        showMessage("content:"+content);
    }

    private void showPopupWindow(View view) {
        if (popupWindow == null) {
            // The listener writes the chosen code straight into rechargeType; closing the popup
            // without a choice leaves the previous value.
            popupWindow = new PaymentMethodPopupwindow(context, new PaymentMethodPopupwindow.PaymentMethodListener() {
                @Override
                public void onWechatSelected() {
                    rechargeType = 2;
                }

                @Override
                public void onAlipaySelected() {
                    rechargeType = 1;
                }
            });
        }
        // The popup is anchored to the tapped view, which is the method text.
        popupWindow.show(view);
    }

    @Subscriber
    private void onEventMainThread(WxAuthEvent wxAuthEvent) {
        // Logs the event's type and error code before handling it.
        Log.i("jdoe", "收到eventbus请求 type:" + wxAuthEvent.getType() + "~errcode:" + wxAuthEvent.getErrCode());
        //授权
        switch (wxAuthEvent.getType()) {
            // Only events of type 3 are handled. Error code 0 counts as success and calls
            // onRechargeSuccess, while -2, -4 and any other code only show a message.
            case 3:
                switch (wxAuthEvent.getErrCode()) {
                    case 0:
                        showMessage("授权成功!");
                        onRechargeSuccess();
                        break;
                    case -2:
                        showMessage("用户取消!");
                        break;
                    case -4:
                        showMessage("用户拒绝授权!");
                        break;
                    default:
                        showMessage("错误代码:" + wxAuthEvent.getErrCode());
                        break;
                }
                break;
        }
    }

    @Subscriber
    private void onEventMainThread(PayResultEvent event) {
        // Only "9000" counts as success and reaches onRechargeSuccess; "6001", "6002" and any
        // other status only show a message. A switch on a String throws NullPointerException if
        // the status is null.
        String resultStatus = event.getResultStatus();
        switch (resultStatus) {
            case "9000":
                showMessage("支付成功!");
                onRechargeSuccess();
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

    private void onRechargeSuccess() {

    }

    /**
     * True shows the shared dialog and false dismisses it; the dialog is created on the first
     * call.
     */
    private void toggleLoading(boolean pullToRefrash) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (pullToRefrash) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
