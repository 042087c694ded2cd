/*
 * Connects a settings screen's views to a SettingActivity instance and sends all of their clicks
 * to a single handler. The constructor looks up each required view in the given root. It stores
 * typed references straight into the activity's fields. For each clickable view it also keeps a
 * private reference and attaches a debounced listener that forwards to target.onViewClicked, so
 * that handler must tell the views apart by id. unbind reverses all of this: it nulls the activity
 * fields, detaches every listener and drops the private references, and it may run only once per
 * instance.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. unbind sets this to null, and the null then serves as
     * the flag that rejects a second unbind.
     */
    private SettingActivity target;

    /**
     * Clicked views are kept here even when the activity has no field for them, so unbind can
     * later remove their listeners. The constructor sets all twelve and unbind clears all twelve.
     */
    private View viewNoticeManage;
    private View viewVoiceCharge;
    private View viewVideoCharge;
    private View viewUserAgreement;
    private View viewClearCache;
    private View viewPrivateChatCharge;
    private View viewAboutUs;
    private View viewPrivacyPolicy;
    private View viewModifyPhoneNumber;
    private View viewModifyWechatNumber;
    private View viewModifyLoginPassword;
    private View viewQuitLogin;

    /**
     * Runs on the main thread, and source must be the root view that contains every id looked up
     * below. Each lookup throws, with the quoted field or method text in the message, if the id is
     * absent or a typed lookup finds a view of another class. So a layout missing any of these ids
     * cannot be bound at all.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Switches and plain text views are only read or set by the activity, so they get a field
        // but no listener.
        target.switchAllowMatched = Utils.findRequiredViewAsType(source, R.id.switch_allow_matched, "field 'switchAllowMatched'", Switch.class);
        target.switchPromptToGroup = Utils.findRequiredViewAsType(source, R.id.switch_prompt_to_group, "field 'switchPromptToGroup'", Switch.class);
        target.switchNewmsgNotify = Utils.findRequiredViewAsType(source, R.id.switch_newmsg_notify, "field 'switchNewmsgNotify'", Switch.class);
        target.switchVoiceCall = Utils.findRequiredViewAsType(source, R.id.switch_voice_call, "field 'switchVoiceCall'", Switch.class);
        target.switchVideoCall = Utils.findRequiredViewAsType(source, R.id.switch_video_call, "field 'switchVideoCall'", Switch.class);
        target.switchPrivateChat = Utils.findRequiredViewAsType(source, R.id.switch_private_chat, "field 'switchPrivateChat'", Switch.class);
        target.tvPhoneNumberTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_tip, "field 'tvPhoneNumberTip'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        // One scratch variable is reused for every view that needs a field or kept reference plus
        // a listener.
        View view;
        // The view is found untyped first so the same object can be cast into the activity field,
        // kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.rl_modify_wechat_number, "field 'rlModifyWechatNumber' and method 'onViewClicked'");
        target.rlModifyWechatNumber = Utils.castView(view, R.id.rl_modify_wechat_number, "field 'rlModifyWechatNumber'", RelativeLayout.class);
        viewModifyWechatNumber = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // has handled the previous one, and that applies across all such listeners. It passes the
        // tapped view on, so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWechatNumberTip = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number_tip, "field 'tvWechatNumberTip'", TextView.class);
        target.tvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechatNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_voice_charge, "field 'tvVoiceCharge' and method 'onViewClicked'");
        target.tvVoiceCharge = Utils.castView(view, R.id.tv_voice_charge, "field 'tvVoiceCharge'", TextView.class);
        viewVoiceCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_charge, "field 'tvVideoCharge' and method 'onViewClicked'");
        target.tvVideoCharge = Utils.castView(view, R.id.tv_video_charge, "field 'tvVideoCharge'", TextView.class);
        viewVideoCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_chat_charge, "field 'tvPrivateChatCharge' and method 'onViewClicked'");
        target.tvPrivateChatCharge = Utils.castView(view, R.id.tv_private_chat_charge, "field 'tvPrivateChatCharge'", TextView.class);
        viewPrivateChatCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views only trigger onViewClicked, so the activity has no field for them
        // and the lookup text names only the method.
        view = Utils.findRequiredView(source, R.id.tv_notice_manage, "method 'onViewClicked'");
        viewNoticeManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_phone_number, "method 'onViewClicked'");
        viewModifyPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_login_password, "method 'onViewClicked'");
        viewModifyLoginPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quit_login, "method 'onViewClicked'");
        viewQuitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call this once, when the activity's views are no longer used; a second call throws. The
     * local copy keeps the activity reachable for clearing its fields after this.target is reset.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before anything else, so the null check above rejects every later call.
        this.target = null;

        // Nulling the activity's view fields lets it drop its references to the layout.
        target.switchAllowMatched = null;
        target.switchPromptToGroup = null;
        target.switchNewmsgNotify = null;
        target.switchVoiceCall = null;
        target.switchVideoCall = null;
        target.switchPrivateChat = null;
        target.tvPhoneNumberTip = null;
        target.tvPhoneNumber = null;
        target.rlModifyWechatNumber = null;
        target.tvWechatNumberTip = null;
        target.tvWechatNumber = null;
        target.tvVoiceCharge = null;
        target.tvVideoCharge = null;
        target.tvPrivateChatCharge = null;

        // Each listener is an anonymous class that captured the activity, so removing it breaks
        // the link from view to activity. The kept reference is dropped right after.
        viewModifyWechatNumber.setOnClickListener(null);
        viewModifyWechatNumber = null;
        viewVoiceCharge.setOnClickListener(null);
        viewVoiceCharge = null;
        viewVideoCharge.setOnClickListener(null);
        viewVideoCharge = null;
        viewPrivateChatCharge.setOnClickListener(null);
        viewPrivateChatCharge = null;
        viewNoticeManage.setOnClickListener(null);
        viewNoticeManage = null;
        viewModifyPhoneNumber.setOnClickListener(null);
        viewModifyPhoneNumber = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewModifyLoginPassword.setOnClickListener(null);
        viewModifyLoginPassword = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewQuitLogin.setOnClickListener(null);
        viewQuitLogin = null;
    }
}
