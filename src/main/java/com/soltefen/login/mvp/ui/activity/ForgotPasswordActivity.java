/*
 * Handles password recovery by phone: the user asks for a verification code, then submits the
 * phone number, the code and a new password entered twice. Both requests go through
 * RegisterPresenter, which answers through the RegisterView callbacks implemented here. Those
 * callbacks drive a countdown on the get-code button and a loading dialog. Every input is checked
 * locally first; a failed check focuses its field, shows a toast and sends nothing.
 */
package com.soltefen.login.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.RegisterComponent;
import com.soltefen.login.mvp.contract.RegisterContract;
import com.soltefen.login.mvp.presenter.RegisterPresenter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.CountdownButtonHelper;

public class ForgotPasswordActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.RegisterView {

    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R2.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R2.id.btn_get_verify_code)
    TextView btnGetVerifyCode;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.et_confirm_password)
    EditText etConfirmPassword;

    private LoadingDialog loadingDialog;
    /**
     * Created in initData, so it is null before then; the countdown callbacks check for that
     * before using it.
     */
    private CountdownButtonHelper countdownButton;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        RegisterComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forgot_passwrod;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        countdownButton = new CountdownButtonHelper(btnGetVerifyCode);
        // The get-code button has no @OnClick binding, so this helper's listener is the only path
        // into sendVerifyCode.
        countdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
    }

    @OnClick(R2.id.btn_confirm)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            resetPassword();
        }
    }

    private void sendVerifyCode() {
        String phone = etPhoneNumber.getText().toString();
        // isMobileSimple also rejects an empty string, so this one check covers both the empty and
        // the malformed case named in the message.
        if (!RegexUtils.isMobileSimple(phone)) {
            etPhoneNumber.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return;
        }
        mPresenter.sendVerifyCode(phone, 0);//type=0找回密码
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone, code, password,
     * confirmation, then equality. For example, password "abc" with confirmation "abd" passes
     * every emptiness check but fails equals, so the confirmation field gets focus and the
     * presenter is never called. Unlike registration, there is no length rule on the new password.
     */
    private void resetPassword() {
        String phone = etPhoneNumber.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            etPhoneNumber.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return;
        }
        String verifyCode = etVerificationCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            etVerificationCode.requestFocus();
            showMessage("验证码不能为空/不可用!");
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            etPassword.requestFocus();
            showMessage("密码不能为空!");
            return;
        }
        String confirmPassword = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            etConfirmPassword.requestFocus();
            showMessage("确认密码不能为空!");
            return;
        }
        if (!password.equals(confirmPassword)) {
            etConfirmPassword.requestFocus();
            showMessage("确认密码不一致!");
            return;
        }
        // The keyboard is hidden only after every check passes, so a failed check leaves it open
        // on the focused field.
        hideKeyboard();
        mPresenter.resetPassword(phone, verifyCode, password);
    }
    /**
     * 隐藏键盘
     */
    public void hideKeyboard(){
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }

    }

    /**
     * The dialog is built on first use and reused after that. A hide that comes before any show
     * still builds it, then simply dismisses it.
     */
    private void setLoadingVisible(boolean visible){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (visible) {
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
    public void onImLoginSuccess() {

    }

    @Override
    public void onCodeSent() {
        // The countdown starts only once the presenter reports the send, so a number rejected
        // locally never starts it; onCodeSendFailed stops it again.
        if (countdownButton != null) {
            countdownButton.startCountdown();
        }
    }

    @Override
    public void onCodeSendFailed() {
        if (countdownButton != null) {
            countdownButton.stopCountdown();
        }
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
