/*
 * Login screen that switches in place between phone-plus-password login and
 * phone-verification-code login; the code path requests a code and opens EnterVerifyCodeActivity
 * only once onCodeSent fires. Every bound click goes through onViewClicked, which branches on the
 * view id and on loginType. Input checks happen here, and network work goes to the injected
 * LoginPresenter, which answers through the LoginView callbacks. WeChat login sends an
 * authorization request whose result returns later as a WxAuthEvent on the event bus. Closing or
 * pressing back returns to LoginActivity.
 */
package com.soltefen.login.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.DaggerLoginComponent;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.presenter.LoginPresenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;
import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

import org.simple.eventbus.Subscriber;

public class AccountLoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_forgot_pwd)
    TextView tvForgotPwd;
    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R2.id.ibtn_clear_phone_number)
    ImageButton ibtnClearPhoneNumber;
    @BindView(R2.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.ibtn_clear_password)
    ImageButton ibtnClearPassword;
    @BindView(R2.id.tbtn_eye)
    ToggleButton tbtnEye;
    @BindView(R2.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R2.id.btn_login)
    Button btnLogin;

    @Inject
    AppManager appManager;


    /**
     * Only the values 0 and 1 are handled. Both the login button and the mode toggle branch on
     * this field, so any other value would make those clicks do nothing.
     */
    private int loginType = 1;   //账号密码登陆 1  手机验证码登陆 0
    private LoadingDialog loadingDialog;
    /**
     * Set to this activity in initData. It serves as the Context for route navigation, the WeChat
     * API and EnterVerifyCodeActivity.start, so those paths depend on initData having run.
     */
    private Context context;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Fills this activity's @Inject fields, such as appManager, from a component built on the
        // app-wide AppComponent.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        StatusBarUtils.setStatusBarLightMode(this,true);
        // Checked shows the password as plain text and unchecked masks it again. Until the first
        // toggle, the field keeps whatever masking the layout gives it.
        tbtnEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only while the field has text. INVISIBLE, unlike GONE,
                // keeps the button's space, so the row's layout does not shift as the user types.
                ibtnClearPhoneNumber.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the password's clear button: visible only while the field is
                // non-empty.
                ibtnClearPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R2.id.ibtn_close, R2.id.ibtn_clear_phone_number, R2.id.ibtn_clear_password, R2.id.btn_login, R2.id.tv_login_type, R2.id.tv_register, R2.id.tv_forgot_pwd, R2.id. btn_wx_login, R2.id.btn_visitor_login})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Closing does the same as onBackPressed: it starts LoginActivity and finishes this
        // screen.
        if (viewId == R.id.ibtn_close) {
            ArmsUtils.startActivity(LoginActivity.class);
            this.killMyself();
        } else if (viewId == R.id.ibtn_clear_phone_number) {
            etPhoneNumber.getText().clear();
        } else if (viewId == R.id.ibtn_clear_password) {
            etPassword.getText().clear();
        } else if (viewId == R.id.btn_login) {
            // In password mode the button logs in directly. In code mode it only asks for a code,
            // and moving to the code-entry screen waits for onCodeSent.
            if (loginType == 1) {
                loginWithPassword();
            } else if (loginType == 0) {
                requestVerifyCode();
            }
        } else if (viewId == R.id.tv_login_type) {
            // Switching to code mode hides the password row and the forgot-password link and
            // relabels the title and the button; switching back restores them. The typed password
            // is not cleared, so it is still there on return to password mode.
            if (loginType == 1) {
                loginType = 0;
                tvTitle.setText(R.string.login_phone_login);
                btnLogin.setText(R.string.login_get_auth_code);
                rlPassword.setVisibility(View.GONE);
                tvForgotPwd.setVisibility(View.GONE);
            } else if (loginType == 0) {
                loginType = 1;
                tvTitle.setText(R.string.login_account_login);
                btnLogin.setText(R.string.login);
                rlPassword.setVisibility(View.VISIBLE);
                tvForgotPwd.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.tv_register) {
            ArmsUtils.startActivity(RegisterActivity.class);
        } else if (viewId == R.id.tv_forgot_pwd) {
            ArmsUtils.startActivity(ForgotPasswordActivity.class);
        } else if (viewId == R.id.btn_wx_login) {
            loginWithWeChat();
        }else if (viewId == R.id.btn_visitor_login) {
            // Visitor entry makes no presenter call. It goes straight to the main route and
            // finishes this screen.
            ArouterUtils.startActivity(context, "/app/Main1Activity");
            killMyself();
        }
    }

    @Override
    public void onBackPressed() {
        ArmsUtils.startActivity(LoginActivity.class);
        killMyself();
    }

    /**
     * 发送验证码
     */
    private void requestVerifyCode() {
        String phoneNumber = etPhoneNumber.getText().toString();
        // A format check rather than an emptiness check, so "" and "12345" both fail. On failure
        // the phone field gets focus, a toast shows, and no request is sent.
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            etPhoneNumber.requestFocus();
            showMessage("手机号不能为空/不可用!");
            return;
        }
        // Passes the same second argument, 0, that EnterVerifyCodeActivity uses when it resends a
        // code.
        mPresenter.sendVerifyCode(phoneNumber, 0);
    }


    /**
     * 密码登陆
     */
    private void loginWithPassword() {
        String phoneNumber = etPhoneNumber.getText().toString();
        // Only checks for emptiness, not format, unlike requestVerifyCode. The phone is checked
        // first, so with both fields empty only the phone message appears.
        if (TextUtils.isEmpty(phoneNumber)) {
            etPhoneNumber.requestFocus();
            showMessage("手机号不能为空!");
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            etPassword.requestFocus();
            showMessage("密码不能为空!");
            return;
        }
        hideKeyboard();
        // A null code with type 1 matches loginType 1. EnterVerifyCodeActivity instead passes a
        // null password, the code, and type 0.
        mPresenter.login(phoneNumber, password, null, 1);
    }

    /**
     * Receives WxAuthEvent posts from the event bus and ignores any event whose type is not 1.
     * ERR_OK passes the authorization code to bindWeixin. User cancel, auth denied and any other
     * error code only show a toast, e.g. an error code of -5 shows "错误代码:-5".
     */
    @Subscriber
    private void onEventMainThread(WxAuthEvent eventBody) {//订阅eventbus
        Log.i("wxlogin", "收到eventbus请求 type:" + eventBody.getType() + "~errcode:" + eventBody.getErrCode());
        if (eventBody.getType() == 1) {
            switch (eventBody.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    showMessage("授权成功~~");
                    mPresenter.bindWeixin(eventBody.getCode());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showMessage("用户取消~~");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showMessage("用户拒绝授权~~");
                    break;
                default:
                    showMessage("错误代码:" + eventBody.getErrCode());
                    break;
            }
        }
    }

    private void loginWithWeChat() {
        // The API is created with the true check flag, and registerApp must come before sendReq so
        // the request is tied to this app id.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // When WeChat is not installed, the method returns without sending a request or showing
        // any message.
        if (wxApi.isWXAppInstalled()){
            // The state is set to the current time in milliseconds, so each request carries a
            // different value.
            SendAuth.Req req = new SendAuth.Req();
            //授权读取用户信息
            req.scope = "snsapi_userinfo";
            //自定义信息
            req.state = String.valueOf(System.currentTimeMillis());
            //向微信发送请求
            wxApi.sendReq(req);
        }
    }
    /**
     * Creates one LoadingDialog on first use and reuses it after that. If hide is called first,
     * the dialog is still created and then dismissed.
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
        // Empty or null-equivalent messages are dropped, so a blank toast never appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    public void hideKeyboard() {
        // Hides the keyboard only when it is showing, so calling this with the keyboard already
        // closed does nothing.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public void onCodeSent() {
        // Reads the phone field again when the callback arrives and hands that text to the
        // code-entry screen.
        String phoneNumber = etPhoneNumber.getText().toString();
        EnterVerifyCodeActivity.start(context, phoneNumber);
    }

    @Override
    public void onCodeSendFailed() {
    }

    @Override
    public void onImLoginSuccess() {
        // Finishing after navigation means back from the main screen does not return to this login
        // form.
        ArouterUtils.startActivity(this, "/app/Main1Activity");
        killMyself();
    }

    @Override
    public void showUpdate(AppVersionInfo appVersionInfo) {
    }
}
