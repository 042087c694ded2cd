/*
 * Shows and edits the current member's charge rates, availability switches, and phone and WeChat
 * binding, and offers cache clearing, legal pages and logout. initData first injects imService
 * through ARouter, then reads the cached member and attaches one shared listener to all six
 * switches. The presenter later delivers a ChargeSettings through showSettings, which fills
 * settingsInfo. Until then, the charge pickers, the phone row and the four schedule switches send
 * nothing. Changes go to the presenter through updateSchedule and updateNumericSetting, and it
 * reports back through updateSwitches and updateCharge, which write into settingsInfo and redraw
 * the views.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.DaggerSettingComponent;
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.model.entity.ChargeSettings;
import com.soltefen.user.mvp.presenter.SettingPresenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.ChoiceDialog;
import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;
import me.jessyan.armscomponent.commonsdk.socket.SocketClient;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import org.simple.eventbus.Subscriber;

/**
 * Implements SettingView so the presenter can push settings, switch states, charge changes and the
 * WeChat status back into this screen.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.SettingView {
    /**
     * Set by ARouter.inject in initData and used right afterwards to read the notification flag,
     * so the inject call must come first.
     */
    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    @BindView(R2.id.switch_allow_matched)   Switch    switchAllowMatched;//允许被匹配
    @BindView(R2.id.tv_voice_charge)        TextView  tvVoiceCharge;//语音收费
    @BindView(R2.id.tv_video_charge)        TextView  tvVideoCharge;//视频收费
    @BindView(R2.id.tv_private_chat_charge) TextView  tvPrivateChatCharge;//私聊收费
    @BindView(R2.id.tv_phone_number_tip)    TextView  tvPhoneNumberTip;//修改绑定手机号/手机号/phone
    @BindView(R2.id.tv_wechat_number_tip)   TextView  tvWechatNumberTip;//绑定微信/微信号/wechat
    @BindView(R2.id.tv_phone_number)        TextView  tvPhoneNumber;//修改绑定手机号/手机号/phone
    @BindView(R2.id.tv_wechat_number)       TextView  tvWechatNumber;//绑定微信/微信号/wechat
    @BindView(R2.id.rl_modify_wechat_number) RelativeLayout rlModifyWechatNumber;//绑定微信
    @BindView(R2.id.switch_newmsg_notify)   Switch    switchNewmsgNotify;
    @BindView(R2.id.switch_video_call)      Switch    switchVideoCall;
    @BindView(R2.id.switch_voice_call)      Switch    switchVoiceCall;
    @BindView(R2.id.switch_prompt_to_group) Switch    switchPromptToGroup;
    @BindView(R2.id.switch_private_chat)    Switch    switchPrivateChat;

    private Context                 context;
    /**
     * Snapshot of the cached member taken in initData; showSettings reads its sex value to decide
     * whether the charge texts are filled.
     */
    private UserInfo                userInfo;
    private LoadingDialog           loadingDialog;
    /**
     * Null until showSettings runs. The click handlers and the switch listener check for that,
     * while updateCharge and updateSwitches write into it without a check, so they rely on
     * showSettings having run first.
     */
    private ChargeSettings          settingsInfo;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSettingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must precede the isNewMessageNotify call below, which dereferences imService.
        ARouter.getInstance().inject(this);

        this.context  = this;
        this.userInfo = UserCache.getInstance().getUserInfo();

        if (this.userInfo != null){
            // A WeChat status of 1 means the account is bound: the row shows the bound text and is
            // disabled, so bindWechat cannot be started from it again.
            if (this.userInfo.getWechatStatus() == 1){
                this.tvWechatNumber.setText("已绑定");
                this.rlModifyWechatNumber.setEnabled(false);
            }
        }

        // The notify switch is set before any listener is attached, so this initial value is not
        // written back to the IM service.
        this.switchNewmsgNotify.setChecked(imService.isNewMessageNotify());

        // One listener instance serves all six switches and tells them apart by view id.
        this.switchAllowMatched.setOnCheckedChangeListener(checkedChangeListener);
        this.switchNewmsgNotify.setOnCheckedChangeListener(checkedChangeListener);
        this.switchPromptToGroup.setOnCheckedChangeListener(checkedChangeListener);
        this.switchVideoCall.setOnCheckedChangeListener(checkedChangeListener);
        this.switchVoiceCall.setOnCheckedChangeListener(checkedChangeListener);
        this.switchPrivateChat.setOnCheckedChangeListener(checkedChangeListener);
    }

    @OnClick({R2.id.rl_modify_phone_number, R2.id.rl_modify_wechat_number
            , R2.id.tv_modify_login_password, R2.id.tv_video_charge, R2.id.tv_voice_charge, R2.id.tv_private_chat_charge
            , R2.id.tv_clear_cache, R2.id.tv_user_agreement, R2.id.tv_privacy_policy, R2.id.tv_about_us
            , R2.id.btn_quit_login
            , R2.id.tv_notice_manage})
    public void onViewClicked(View view) {
        // The charge rows are handled only once settingsInfo exists; before that, a tap on them
        // matches no branch and does nothing.
        int id = view.getId();
        if (id == R.id.tv_notice_manage) {//全局消息通知
        } else if (id == R.id.rl_modify_phone_number) {//绑定电话
            if (settingsInfo != null){
                // The phone row opens only after the settings have loaded and passes the current
                // number from settingsInfo.
                ModifyMemberInfoActivity.startWithContent((Activity) context, R.string.user_modify_phone_number, settingsInfo.getPhoneNumber());
            }
        } else if (id == R.id.rl_modify_wechat_number) {//绑定微信
            this.bindWechat();
        } else if (id == R.id.tv_modify_login_password) {//修改密码
            ModifyMemberInfoActivity.startWithTitle((Activity) context, R.string.user_modify_login_password);
        } else if (id == R.id.tv_video_charge && settingsInfo != null) {//视频收费设置
            // The clicked view is passed on as a TextView so the picker can read its current text
            // and later choose the option code from its id.
            showChargePicker("视频聊天收费设置", settingsInfo.getVideoCharges(), (TextView)view);
        } else if (id == R.id.tv_voice_charge && settingsInfo != null) {//语音收费设置
            showChargePicker("语音收费设置", settingsInfo.getVoiceCharges(), (TextView)view);
        } else if (id == R.id.tv_private_chat_charge && settingsInfo != null) {//私聊收费设置
            showChargePicker("私聊收费设置", settingsInfo.getTextCharges(), (TextView)view);
        } else if (id == R.id.tv_clear_cache) {//清除缓存
            // Both the internal cache and the internal files are removed before the confirmation
            // toast is shown.
            CleanUtils.cleanInternalCache();
            CleanUtils.cleanInternalFiles();
            this.showMessage("清理完成");
        } else if (id == R.id.tv_user_agreement) {//用户协议
            mPresenter.showUserAgreement();
        } else if (id == R.id.tv_privacy_policy) {//隐私政策
            mPresenter.showPrivacyPolicy();
        } else if (id == R.id.tv_about_us) {//关于我们
            mPresenter.showAboutUs();
        } else if (id == R.id.btn_quit_login) {//退出登录
            this.showLogoutDialog();
        }
    }

    @Subscriber
    private void onEventMainThread(WxAuthEvent wxAuthEvent) {
        Log.i("tester", "收到eventbus请求 type:" + wxAuthEvent.getType() + "~errcode:" + wxAuthEvent.getErrCode());
        if (wxAuthEvent.getType() == 1) {

            switch (wxAuthEvent.getErrCode()) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showMessage("用户取消~~");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    showMessage("用户拒绝授权~~");
                    break;
                // Only a successful authorization passes its code to the presenter's logout call;
                // every other error code just shows a toast and makes no request.
                case BaseResp.ErrCode.ERR_OK:
                    showMessage("授权成功~~");
                    mPresenter.logout(wxAuthEvent.getCode());
                    return;
                default:
                    showMessage("错误代码:" + wxAuthEvent.getErrCode());
                    break;
            }
        }

    }


    /**
     * Shared by all six switches. The four schedule switches always send the full set of four
     * flags, so one toggle never resets the other three.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // only react to changes made by the user, not to setChecked() calls
            if(!buttonView.isPressed()){
                return;
            }

            int viewId = buttonView.getId();
            if (viewId == R.id.switch_allow_matched
                    || viewId == R.id.switch_video_call
                    || viewId == R.id.switch_voice_call
                    || viewId == R.id.switch_private_chat) {

                // With no settings loaded yet, the switch moves on screen but nothing is sent.
                if (settingsInfo != null){
                    // The current flags are copied and only the toggled one is replaced; for
                    // example, with matching 1, video 1, voice 0 and text 1, turning video off
                    // sends 1, 0, 0, 1. settingsInfo itself is left unchanged until updateSwitches
                    // runs.
                    int isMatching = settingsInfo.getIsMatching();
                    int isVideo    = settingsInfo.getIsVideo();
                    int isVoice    = settingsInfo.getIsVoice();
                    int isText     = settingsInfo.getIsText();

                    if (viewId == R.id.switch_allow_matched){
                        isMatching = isChecked ? 1 : 0;

                    } else if (viewId == R.id.switch_video_call){
                        isVideo = isChecked ? 1 : 0;

                    } else if (viewId == R.id.switch_voice_call){
                        isVoice = isChecked ? 1 : 0;

                    } else if (viewId == R.id.switch_private_chat){
                        isText = isChecked ? 1 : 0;
                    }

                    mPresenter.updateSchedule(isMatching, isVideo, isVoice, isText);
               }

            } else if (viewId == R.id.switch_newmsg_notify){
                // The notification preference goes straight to the IM service without passing
                // through the presenter.
                imService.setNewMessageNotify(isChecked);

            } else if (viewId == R.id.switch_prompt_to_group){

            }
        }
    };

    private void bindWechat() {
        // The API is created and registered on each tap, and the request is sent only when the
        // WeChat app is installed; otherwise the tap has no effect.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds, so its value changes between
            // requests.
            req.state = String.valueOf(System.currentTimeMillis());
            wxApi.sendReq(req);
        }
    }

    @Override
    public void showSettings(ChargeSettings settings) {
        // Stores the settings for later clicks. The phone tip and number are replaced only when a
        // non-empty number is present; otherwise the layout's texts stay.
        this.settingsInfo = settings;

        if (! TextUtils.isEmpty(settingsInfo.getPhoneNumber())){
            tvPhoneNumberTip.setText("修改绑定手机号");
            tvPhoneNumber.setText(settingsInfo.getPhoneNumber());
        }

        this.switchAllowMatched.setChecked(settings.getIsMatching() == 1);
        this.switchVoiceCall.setChecked(settings.getIsVoice() == 1);
        this.switchVideoCall.setChecked(settings.getIsVideo() == 1);
        this.switchPrivateChat.setChecked(settings.getIsText() == 1);

        // The charge texts are filled only when the member's sex value is 2. Each shows the
        // current rate with no decimals, plus a bracketed pending part when the pending rate is
        // above -1. For example, voice 30 with pending 50 gives "30金币/分钟 (审核中 50金币/分钟)", while
        // pending -1 leaves "30金币/分钟 " with a trailing space.
        if (this.userInfo.getSex() == 2) {
            this.tvVoiceCharge.setText(String.format("%.0f"+ "金币/分钟 %s", settings.getVoiceCharge(), (settings.getNewVoiceCharge() > -1 ? String.format("(审核中 %.0f金币/分钟)", settings.getNewVoiceCharge()) : "")));
            this.tvVideoCharge.setText(String.format("%.0f金币/分钟 %s", settings.getVideoCharge(), (settings.getNewVideoCharge() > -1 ? String.format("(审核中 %.0f金币/分钟)", settings.getNewVideoCharge()) : "")));
            this.tvPrivateChatCharge.setText(String.format("%.0f金币/条 %s", settings.getTextCharge(), (settings.getNewTextCharge() > -1 ? String.format("(审核中 %.0f金币/条)", settings.getNewTextCharge()) : "")));
        }
    }

    @Override
    public void updateCharge(int option, float charge) {
        // The option codes match those sent from showChargePicker: 0 is private chat, 1 is voice
        // and 2 is video. Only the pending value changes, so with a current rate of 20 and a new
        // charge of 40 the text becomes "20金币/条 (审核中 40金币/条)".
        if (option == 0){
            this.settingsInfo.setNewTextCharge(charge);
            this.tvPrivateChatCharge.setText(String.format("%.0f金币/条 %s", this.settingsInfo.getTextCharge(), (this.settingsInfo.getNewTextCharge() > -1 ? String.format("(审核中 %.0f金币/条)", this.settingsInfo.getNewTextCharge()) : "")));

        } else if (option == 1) {
            this.settingsInfo.setNewVoiceCharge(charge);
            this.tvVoiceCharge.setText(String.format("%.0f金币/分钟 %s", this.settingsInfo.getVoiceCharge(), (this.settingsInfo.getNewVoiceCharge() > -1 ? String.format("(审核中 %.0f金币/分钟)", this.settingsInfo.getNewVoiceCharge()) : "")));

        } else if (option == 2) {
            this.settingsInfo.setNewVideoCharge(charge);
            this.tvVideoCharge.setText(String.format("%.0f金币/分钟 %s", this.settingsInfo.getVideoCharge(), (this.settingsInfo.getNewVideoCharge() > -1 ? String.format("(审核中 %.0f金币/分钟)", this.settingsInfo.getNewVideoCharge()) : "")));

        }

    }

    @Override
    public void updateSwitches(int isMatching, int isVideo, int isVoice, int isText) {
        // Stores the confirmed flags first so the next toggle builds its request from them, then
        // mirrors them on the switches; any value other than 1 shows as off.
        this.settingsInfo.setIsMatching(isMatching);
        this.settingsInfo.setIsVideo(isVideo);
        this.settingsInfo.setIsVoice(isVoice);
        this.settingsInfo.setIsText(isText);

        this.switchAllowMatched.setChecked(isMatching == 1);
        this.switchVoiceCall.setChecked(isVoice == 1);
        this.switchVideoCall.setChecked(isVideo == 1);
        this.switchPrivateChat.setChecked(isText == 1);
    }

    @Override
    public void updateWechatStatus(int wechatStatus) {
        // Only status 1 changes the view; any other value leaves the row as it was.
        if (wechatStatus == 1){
            this.tvWechatNumber.setText("已绑定");
            this.rlModifyWechatNumber.setEnabled(false);
        }
    }

    /**
     * The picker starts from the view's current text. The index it returns is mapped back through
     * data, so the list elements must be Integer values. The option code sent to the presenter
     * comes from the view id: voice 1, video 2 and private chat 0, the same codes updateCharge
     * expects.
     */
    public void showChargePicker(String title, final List data, final TextView textView) {
        String charge      = textView.getText().toString();

        ChoiceDialog choiceDialog = new ChoiceDialog(this, title, charge, data, new ChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int firstOption, int secondOption, int thirdOption, View view) {
                // firstOption is the index into data; the second and third options are not used.
                int selectedCharge = (Integer) data.get(firstOption);
                int id = textView.getId();
                if (id == R.id.tv_voice_charge) {
                    mPresenter.updateNumericSetting(1, selectedCharge);
                } else if (id == R.id.tv_video_charge) {
                    mPresenter.updateNumericSetting(2, selectedCharge);
                } else if (id == R.id.tv_private_chat_charge) {
                    mPresenter.updateNumericSetting(0, selectedCharge);
                }
            }
        });

        choiceDialog.show();
    }


    private void showLogoutDialog() {
        (new AlertDialog.Builder(this))
                .setMessage("是否确认退出？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cached member is cleared, the IM session ends, the token is removed
                        // and the socket closed before navigating, so the login screen starts with
                        // no member and no stored token.
                        dialog.dismiss();//先退出dialog
                        UserCache.getInstance().clearUserInfo();
                        if (imService.isConnected2()) {
                            imService.connect();
                        }
                        SPUtils.getInstance("share_data").remove("token");
                        SocketClient.getInstance().disconnect();

                        ArouterUtils.navigation(context, "/login/LoginActivity");
                        killMyself();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    private void setLoadingVisible(boolean visible) {
        if (loadingDialog == null) {
            // Created once with the activity context and reused for every later show or dismiss.
            loadingDialog = new LoadingDialog(this.context);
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
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // result of the phone number modification page
        if (requestCode == 515){
            // The phone number is read back from the cached member, not from the result intent.
            UserInfo userInfo = UserCache.getInstance().getUserInfo();
            tvPhoneNumber.setText(userInfo.getPhoneNumber());

        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

}
