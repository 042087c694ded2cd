/*
 * Handles account registration: the user asks for a verification code for a phone number, then
 * submits the phone number, the code, a 6-character password entered twice and an optional invite
 * code. Requests go through RegisterPresenter, whose RegisterView callbacks drive the get-code
 * countdown and a lazily created loading dialog. On onImLoginSuccess they also jump to the main
 * route and finish this screen. A failed input check focuses its field, shows a toast and stops
 * before anything is sent.
 */
package com.soltefen.login.mvp.ui.activity;

import android.content.Context;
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
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

/**
 * Des: 注册
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.RegisterView {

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
    @BindView(R2.id.et_invite_code)
    EditText etInviteCode;

    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Created in initData; the countdown callbacks check that it is not still null.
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
        return R.layout.activity_register;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        countdownButton = new CountdownButtonHelper(btnGetVerifyCode);
        // The get-code button has no @OnClick binding, so this listener is the only path into
        // sendVerifyCode.
        countdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
    }

    @OnClick({R2.id.btn_register})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_register) {
            register();
        }
    }

    private void sendVerifyCode() {
        String phone = etPhoneNumber.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            etPhoneNumber.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return;
        }
        // Type 1 is passed here; the forgot-password screen passes 0 to the same call.
        mPresenter.sendVerifyCode(phone, 1);
    }

    /**
     * Checks run in order and stop at the first failure: phone format, code present, password
     * present, password exactly 6 characters, confirmation present, confirmation equal. For
     * example, "12345" fails the length check and focuses the password field. "123456" with
     * confirmation "123465" fails only at the equality check. The invite code is not checked at
     * all, so an empty one reaches the presenter as an empty string.
     */
    private void register() {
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
        if (password.length() != 6) {
            etPassword.requestFocus();
            showMessage("请输入6位密码!");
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
        String inviteCode = etInviteCode.getText().toString();
        // The keyboard is hidden only once all checks pass, so a failed check leaves it open on
        // the focused field.
        hideKeyboard();
        mPresenter.register(phone, verifyCode, password, inviteCode);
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
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Built on first use and reused after that. A hide that comes before any show still builds the
     * dialog, then dismisses it.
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
    public void onCodeSent() {
        // Runs only after the presenter reports that the code was sent, so a locally rejected
        // number never starts the countdown; a failed send stops it instead.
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
    public void onImLoginSuccess() {
        // Finishing after navigating removes registration from the back stack.
        ArouterUtils.startActivity(this, "/app/Main1Activity");
        killMyself();
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
