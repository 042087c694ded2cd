/*
 * Screen where the user enters the six-character verification code sent to a phone number. start()
 * passes the number in extras under "phoneNumber"; initData shows it, starts the resend countdown
 * at once, and submits login as soon as six characters are typed, with tv_next as a manual submit.
 * LoginPresenter sends codes and logs in and reports back through LoginView callbacks. onCodeSent
 * restarts the countdown, onCodeSendFailed stops it, and success opens the main route and finishes
 * this screen.
 */
package com.soltefen.login.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.DaggerLoginComponent;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.presenter.LoginPresenter;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.CountdownButtonHelper;
import me.jessyan.armscomponent.commonres.view.PwdEditText;
import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

public class EnterVerifyCodeActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    @BindView(R2.id.et_auth_code)
    PwdEditText etAuthCode;
    @BindView(R2.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @BindView(R2.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R2.id.tv_next)
    TextView tvNext;

    private String phoneNumber;
    private CountdownButtonHelper countDownHelper;
    private LoadingDialog loadingDialog;
    private Context context;

    /**
     * The "phoneNumber" key must match the key initData reads back.
     */
    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent(context, EnterVerifyCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_enter_verify_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Without extras, phoneNumber stays null: the TextView shows nothing and later requests
        // receive null as the number.
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber");
        }
        tvPhoneNumber.setText(phoneNumber);
        countDownHelper = new CountdownButtonHelper(btnGetVerifyCode);
        // A resend click, routed through the countdown helper, asks for another code with the same
        // arguments AccountLoginActivity uses.
        countDownHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendVerifyCode(phoneNumber, 0);
            }
        });
        // The countdown starts immediately because this screen is opened only after a code was
        // sent.
        countDownHelper.start();
        etAuthCode.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Submits automatically at exactly six characters. If the user deletes a character
                // and types it again, a second login request goes out.
                if (text.length() == 6) {
                    mPresenter.login(phoneNumber, null, text, 0);
                }
            }
        });
    }

    @OnClick(R2.id.tv_next)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // The code is read before the id check; tv_next is the only bound id here.
        String verifyCode = etAuthCode.getText().toString();
        if (viewId == R.id.tv_next) {
            // For example, "12345" shows a toast and sends nothing, while "123456" calls login
            // with the number, a null password, that code and type 0.
            if (verifyCode.length() != 6) {
                showMessage("验证码为空/不可用!");
                return;
            }
            mPresenter.login(phoneNumber, null, verifyCode, 0);
        }
    }

    @Override
    public void onCodeSent() {
        // Guarded because countDownHelper exists only once initData has run.
        if (countDownHelper != null) {
            countDownHelper.start();
        }
    }

    @Override
    public void onCodeSendFailed() {
        if (countDownHelper != null) {
            countDownHelper.stop();
        }
    }

    @Override
    public void onImLoginSuccess() {
        ArouterUtils.startActivity(context, "/app/Main1Activity");
        killMyself();
    }

    /**
     * Creates one dialog on first use and reuses it for every later show and dismiss.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (isVisible) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are skipped, so no blank toast is shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showUpdate(AppVersionInfo appVersionInfo) {
    }
}
