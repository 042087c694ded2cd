/*
 * Hosts one of several profile-editing forms on a single screen, chosen by a title string resource
 * id passed in the launch extras. initData inflates the form that matches that id into flContent
 * and keeps references to its inputs. The confirm button validates those inputs, then either
 * returns the value straight to the caller through setResult or hands it to the injected
 * presenter. After a presenter request, onModifySuccess picks the result to return by the same id.
 * A single loading dialog is created lazily and shown or hidden through the view contract.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.DaggerModifyMemberInfoComponent;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.presenter.ModifyMemberInfoPresenter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

/**
 * Registers the screen under this ARouter path, so it can also be opened by path; the static
 * starters below open it by class instead.
 */
@Route(path = "/user/ModifyMemberInfoActivity")
public class ModifyMemberInfoActivity extends BaseActivity<ModifyMemberInfoPresenter> implements ModifyMemberInfoContract.ModifyMemberInfoView {


    /**
     * Container that initData fills with exactly one inflated form; it stays empty when titleResId
     * matches no branch.
     */
    @BindView(R2.id.fl_content)
    FrameLayout flContent;

    /**
     * Compared against R.string ids in initData, onViewClicked and onModifySuccess; all three must stay
     * in step.
     */
    private int titleResId;//标题文字资源Id
    /**
     * Set only when the screen is launched through startWithEntity, so it is null for every other
     * starter; submitRemarkName passes it to the presenter.
     */
    private UserInfo memberInfo;
    /**
     * Prefill text for the nickname, remark name, signature and phone forms; startWithEntity puts
     * no content, so this is null there, which TextUtils.isEmpty treats as empty.
     */
    private String content;//内容文本

    /* 需要控制的控件 */
    EditText nicknameInput;//昵称输入框
    /**
     * Like every input field here, stays null unless its form was inflated, so each submit method
     * may read only the fields its own branch in initData assigned.
     */
    EditText remarkNameInput;
    EditText inviteCodeInput;//邀请码输入框
    EditText signatureInput;//个性签名输入框
    EditText oldPasswordInput;//旧密码输入框
    EditText newPasswordInput;//新密码输入框
    EditText confirmPasswordInput;//确认密码输入框
    EditText phoneInput;//手机号输入框
    EditText verificationCodeInput;//验证码输入框
    /**
     * Read only in onModifySuccess, where its text is returned under the "withdrawAccount" key.
     */
    EditText withdrawAccountInput;//提现账户输入框
    EditText realNameInput;//真实姓名输入框
    EditText idCardInput;//身份证号输入框

    private Context context;

    /**
     * Built on first use in setLoadingVisible and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    /**
     * Passes an empty content string, so no form is prefilled; ends in startWithContentForResult
     * with request code 515.
     */
    public static void startWithTitle(Activity activity, int titleResId) {
        startWithContent(activity, titleResId, "");
    }

    public static void startWithContent(Activity activity, int titleResId, String content) {
        startWithContentForResult(activity, titleResId, content, 515);
    }

    /**
     * The caller receives the outcome in its onActivityResult under the given requestCode;
     * titleResId and content travel under the keys initData reads.
     */
    public static void startWithContentForResult(Activity activity, int titleResId, String content, int requestCode) {
        Intent intent = new Intent(activity, ModifyMemberInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", titleResId);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the entity under the UserInfo simple class name, the same key initData reads back; a
     * null entity is left out, so memberInfo stays null, and no content is put, so nothing is
     * prefilled.
     */
    public static void startWithEntity(Activity activity, int titleResId, UserInfo entity) {
        Intent intent = new Intent(activity, ModifyMemberInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", titleResId);
        if (entity != null) {
            bundle.putSerializable(UserInfo.class.getSimpleName(), entity);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 515);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view and injects mPresenter,
        // which every presenter-backed submit method depends on.
        DaggerModifyMemberInfoComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain fl_content and btn_confirm, because the ButterKnife bindings
        // above refer to them.
        return R.layout.activity_modify_member_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept for ArouterUtils when going to the login screen in onModifySuccess.
        context = this;

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no title to choose a form by, so the screen reports it and
        // finishes before inflating anything.
        if (bundle == null) {
            showMessage("请求码为空，未知操作!");
            killMyself();
            return;
        }
        // getInt returns 0 when the key is missing; 0 matches no branch below, so the container is
        // left empty.
        titleResId = bundle.getInt("titleResId");
        memberInfo = (UserInfo) bundle.getSerializable(UserInfo.class.getSimpleName());
        content = bundle.getString("content");
        // A nonzero "requestCode" extra overrides the passed title: 273 selects the
        // modify-payment-password form and 274 the invite-code form; any other value keeps the
        // original title.
        if (bundle.getInt("requestCode", 0) != 0) {
            int requestCode = bundle.getInt("requestCode");
            if (requestCode == 273) {
                titleResId = R.string.user_modify_payment_password;
            }
            if (requestCode == 274) {
                titleResId = R.string.user_fill_invite_code;
            }
        }
        // Called after the override so the shown title names the form that is actually inflated.
        setTitle(titleResId);

        View contentView = null;
        // The R.string ids tested here must match those in onViewClicked and onModifySuccess, or a
        // form would show without a submit path or a result.
        if (titleResId == R.string.user_modify_nickname) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_modify_nickname, null, false);
            nicknameInput = contentView.findViewById(R.id.et_nickname);
            if (!TextUtils.isEmpty(content)) {
                nicknameInput.setText(content);
            }
        } else if (titleResId == R.string.user_fill_invite_code) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_fill_invite_code, null, false);
            inviteCodeInput = contentView.findViewById(R.id.et_invite_code);
        } else if (titleResId == R.string.user_modify_remark_name) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_modify_remark_name, null, false);
            remarkNameInput = contentView.findViewById(R.id.et_remark_name);
            if (!TextUtils.isEmpty(content)) {
                remarkNameInput.setText(content);
            }
            // Strips every character outside U+4E00 to U+9FA5; for example, typing "张a" leaves
            // "张". This listener is attached after the prefill setText, so prefilled content is
            // not filtered.
            remarkNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String input = s.toString(), output;
                    output = RegexUtils.getReplaceAll(input, "[^\u4e00-\u9fa5]", "");
                    // setText fires this watcher again, but on that pass input equals output, so
                    // the loop stops; the cursor is then moved to the end.
                    if (!input.equals(output)) {
                        remarkNameInput.setText(output);
                        remarkNameInput.setSelection(output.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (titleResId == R.string.user_modify_signature) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_modify_signature, null, false);
            signatureInput = contentView.findViewById(R.id.et_signature);
            // Also keeps ASCII letters; digits, spaces and punctuation are removed, so "hi 你好!"
            // becomes "hi你好".
            signatureInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String input = s.toString(), output;
                    output = RegexUtils.getReplaceAll(input, "[^a-zA-Z\u4e00-\u9fa5]", "");
                    if (!input.equals(output)) {
                        signatureInput.setText(output);
                        signatureInput.setSelection(output.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Prefill runs after the watcher is attached, so prefilled content passes through the
            // same filter.
            if (!TextUtils.isEmpty(content)) {
                signatureInput.setText(content);
            }
        } else if (titleResId == R.string.user_modify_login_password || titleResId == R.string.user_modify_payment_password) {//修改支付密码、修改登录密码，大同小异
            // Login and payment password share one layout; submitPasswordChange tells them apart
            // by titleResId.
            contentView = LayoutInflater.from(this).inflate(R.layout.view_modify_password, null, false);
            oldPasswordInput = contentView.findViewById(R.id.et_old_password);
            newPasswordInput = contentView.findViewById(R.id.et_new_password);
            confirmPasswordInput = contentView.findViewById(R.id.et_confirm_password);
        } else if (titleResId == R.string.user_forget_payment_password) {//忘记密码
            // Unlike the change-password form, this one has no old-password field and identifies
            // the user by phone and verification code instead.
            contentView = LayoutInflater.from(this).inflate(R.layout.view_forget_payment_password, null, false);
            phoneInput = contentView.findViewById(R.id.et_phone);
            verificationCodeInput = contentView.findViewById(R.id.et_verification_code);
            newPasswordInput = contentView.findViewById(R.id.et_new_password);
            confirmPasswordInput = contentView.findViewById(R.id.et_confirm_password);
            if (!TextUtils.isEmpty(content)) {
                phoneInput.setText(content);
            }
        } else if (titleResId == R.string.user_withdrawal_account) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_modify_withdrawal_account, null, false);
            withdrawAccountInput = contentView.findViewById(R.id.et_withdraw_account);
        } else if (titleResId == R.string.user_modify_merchant_background_password) {//修改商户后台密码
            contentView = LayoutInflater.from(this).inflate(R.layout.view_modify_merchant_background_password, null, false);
            TextView tv_background_account = contentView.findViewById(R.id.tv_background_account);
            oldPasswordInput = contentView.findViewById(R.id.et_old_password);
            newPasswordInput = contentView.findViewById(R.id.et_new_password);
            // The account comes from an "account" extra and is shown as plain text, not as an
            // editable input.
            String backgroundAccount = bundle.getString("account");
            tv_background_account.setText(backgroundAccount);
        } else if (titleResId == R.string.user_modify_phone_number || titleResId == R.string.user_bind_phone_number) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_modify_phone_number, null, false);
            phoneInput = contentView.findViewById(R.id.et_phone);
            verificationCodeInput = contentView.findViewById(R.id.et_verification_code);
            if (!TextUtils.isEmpty(content)) {
                phoneInput.setText(content);
            }
        } else if (titleResId == R.string.user_real_name_verification) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_realname_verification, null, false);
            realNameInput = contentView.findViewById(R.id.et_real_name);
            idCardInput = contentView.findViewById(R.id.et_id_card);
        }

        // contentView is null when no branch matched, in which case nothing is added.
        if (contentView != null) {
            flContent.addView(contentView);
        }

    }

    @OnClick(R2.id.btn_confirm)
    public void onViewClicked() {
        // The keyboard is closed first, so it is gone whether validation fails with a toast or the
        // screen finishes.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Withdrawal account and merchant password have no branch here. Their values leave only
        // through onModifySuccess.
        if (titleResId == R.string.user_modify_nickname) {//修改昵称
            submitNickname();
        } else if (titleResId == R.string.user_modify_remark_name) {
            submitRemarkName();
        } else if (titleResId == R.string.user_fill_invite_code) {//填写邀请码
            submitInviteCode();
        } else if (titleResId == R.string.user_modify_signature) {//修改个人签名
            submitSignature();
        } else if (titleResId == R.string.user_modify_phone_number || titleResId == R.string.user_bind_phone_number) {//修改手机号、绑定手机号都在这里，大同小异
            submitPhoneBinding();
        } else if (titleResId == R.string.user_modify_login_password || titleResId == R.string.user_modify_payment_password) {
            submitPasswordChange();
        } else if (titleResId == R.string.user_forget_payment_password) {
            submitForgetPaymentPassword();
        } else if (titleResId == R.string.user_real_name_verification) {
            submitRealName();
        }
    }

    /**
     * Returns the nickname to the caller directly, without the presenter; only emptiness is
     * checked, so whitespace-only input passes.
     */
    private void submitNickname() {
        String nickname = nicknameInput.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            showMessage("昵称不能为空!");
            nicknameInput.requestFocus();
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickname);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        killMyself();

    }

    /**
     * The presenter does the binding; on success onModifySuccess takes its final branch and
     * returns RESULT_OK with no data.
     */
    private void submitInviteCode() {
        String inviteCode = inviteCodeInput.getText().toString();
        if (TextUtils.isEmpty(inviteCode)) {
            showMessage("邀请码不能为空!");
            inviteCodeInput.requestFocus();
            return;
        }

        mPresenter.bindParent(inviteCode);
    }

    /**
     * No emptiness check, so an empty remark name is sent as is; memberInfo is null unless the
     * screen was started through startWithEntity.
     */
    private void submitRemarkName() {
        String remarkName = remarkNameInput.getText().toString();

        mPresenter.updateRemarkName(memberInfo, remarkName);

    }

    /**
     * Returns the signature directly, as submitNickname does, using the same "signature" key that
     * onModifySuccess uses.
     */
    private void submitSignature() {
        String signature = signatureInput.getText().toString();
        if (TextUtils.isEmpty(signature)) {
            showMessage("请输入个性签名!");
            signatureInput.requestFocus();
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("signature", signature);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        killMyself();
    }

    /**
     * Both fields are required and checked in order, so focus goes to the first empty one; success
     * ends in the final branch of onModifySuccess.
     */
    private void submitRealName() {
        String realName = realNameInput.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showMessage("真实姓名不能为空!");
            realNameInput.requestFocus();
            return;
        }
        String idCard = idCardInput.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            showMessage("身份证号不能为空!");
            idCardInput.requestFocus();
            return;
        }
        mPresenter.updateRealNameStatus(realName, idCard);
    }

    private void submitPhoneBinding() {
        String phone = phoneInput.getText().toString();
        // The empty check comes first; isMobileSimple then applies the library's basic
        // mobile-number pattern.
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
            showMessage("手机号不能为空/不可用!");
            phoneInput.requestFocus();
            return;
        }
        String verificationCode = verificationCodeInput.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showMessage("验证码不能为空!");
            verificationCodeInput.requestFocus();
            return;
        }
        mPresenter.updatePhoneNumber(phone, verificationCode);
    }

    /**
     * Checks run old, then new, then confirm. Confirm needs no separate empty check: against a
     * non-empty new password, an empty confirm fails the equality test. For example, new "abc"
     * with confirm "" reports the mismatch.
     */
    private void submitPasswordChange() {
        String oldPassword = oldPasswordInput.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showMessage("旧密码不能为空!");
            oldPasswordInput.requestFocus();
            return;
        }
        String newPassword = newPasswordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showMessage("新密码不能为空!");
            newPasswordInput.requestFocus();
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString();
        if (!confirmPassword.equals(newPassword)) {
            showMessage("确认密码和新密码不一致!");
            confirmPasswordInput.requestFocus();
            return;
        }

        // Only the login-password form sends old and new passwords to the presenter; its success
        // clears the token in onModifySuccess.
        if (titleResId == R.string.user_modify_login_password) {//修改登录密码
            mPresenter.updateUserInfo(oldPassword, newPassword);
        } else if (titleResId == R.string.user_modify_payment_password) {//修改支付密码
        }
    }

    /**
     * Four checks run in order; only phone, code and new password go to the presenter, since
     * confirm exists just to be compared.
     */
    private void submitForgetPaymentPassword() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
            showMessage("手机号不能为空/不可用!");
            phoneInput.requestFocus();
            return;
        }
        String verificationCode = verificationCodeInput.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            showMessage("验证码不能为空!");
            verificationCodeInput.requestFocus();
            return;
        }
        String newPassword = newPasswordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showMessage("新密码不能为空!");
            newPasswordInput.requestFocus();
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString();
        if (!confirmPassword.equals(newPassword)) {
            showMessage("确认密码和新密码不一致!");
            confirmPasswordInput.requestFocus();
            return;
        }

        mPresenter.updateUserProfile(phone, verificationCode, newPassword);
    }

    @Override
    public void onResultReceived(String result) {

    }

    @Override
    public void onModifySuccess() {
        if (titleResId == R.string.user_modify_nickname) {//修改昵称
            Bundle bundle = new Bundle();
            bundle.putString("nickname", nicknameInput.getText().toString());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            killMyself();
        } else if (titleResId == R.string.user_modify_remark_name) {
            setResult(Activity.RESULT_OK);
            killMyself();
        } else if (titleResId == R.string.user_modify_login_password) {
            // 登录密码已修改，清除 token 并重新登录
            SPUtils.getInstance("share_data").remove("token");
            // Opened with the activity context saved in initData.
            ArouterUtils.startActivity(context, "/login/LoginActivity");
            killMyself();
        } else if (titleResId == R.string.user_withdrawal_account) {
            Bundle bundle = new Bundle();
            bundle.putString("withdrawAccount", withdrawAccountInput.getText().toString());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            killMyself();
        } else if (titleResId == R.string.user_modify_merchant_background_password) {
            // Finishes without setting a result, so the caller sees RESULT_CANCELED.
            killMyself();
        } else if (titleResId == R.string.user_modify_signature) {
            Bundle bundle = new Bundle();
            bundle.putString("signature", signatureInput.getText().toString());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            killMyself();
        } else {
            setResult(Activity.RESULT_OK);
            killMyself();
        }
    }

    @Override
    public void onEntitySelected(UserFilterOptions entity) {

    }

    @Override
    public void setAreaData(ArrayList<ProvinceEntity> provinceList, ArrayList<ArrayList<String>> cityList, ArrayList<ArrayList<ArrayList<String>>> areaList) {

    }

    /**
     * Creates the dialog once with the shared loading title; a hide that comes before any show
     * still creates it, then dismisses it.
     */
    private void setLoadingVisible(boolean visible) {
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
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped, so callers can pass them without checking.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        // Any result set before this call is what the launching activity receives.
        finish();
    }
}
