/*
 * Binds a MemberInfoActivity to its inflated layout. The constructor looks up each required view
 * under source by resource id, casts it and stores it in the activity's fields. For seven
 * clickable views it also installs a click listener that forwards to the activity's single
 * onViewClicked handler. Those seven views are kept in this object's own fields so that unbind can
 * detach their listeners later. Construction is marked for the UI thread, and unbind clears every
 * field the constructor set and may run only once.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.soltefen.user.R;
import com.shehuan.niv.NiceImageView;

import me.jessyan.armscomponent.commonres.view.DrawableLeftCenterButton;

public class MemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and nulled by unbind, which treats a null here as
     * proof that the binding was already released.
     */
    private MemberInfoActivity target;

    /**
     * These seven fields hold only the views that got a click listener, kept apart from the
     * activity's fields so unbind can still reach them after those fields are nulled.
     */
    private View headerBgView;
    private View remarkNameView;
    private View chatView;
    private View followView;
    private View giveGiftView;
    private View voiceChatView;
    private View videoChatView;

    @UiThread
    public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, holding the looked-up view just long
        // enough to cast it, store it and attach a listener.
        View view;
        // findRequiredView throws if the id is absent under source, and the description string
        // names the field and method in that error, so a layout missing this view fails at bind
        // time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg' and method 'onViewClicked'");
        target.ivHeaderBg = Utils.castView(view, R.id.iv_header_bg, "field 'ivHeaderBg'", NiceImageView.class);
        headerBgView = view;
        // DebouncingOnClickListener drops clicks that arrive before the current one has been
        // dispatched, so a quick double tap reaches onViewClicked once; since all seven views
        // share that handler, the activity must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without listeners go through findRequiredViewAsType, which does the lookup and the
        // cast in one call; a view of the wrong type in the layout raises an exception naming the
        // field.
        target.tvUserSn = Utils.findRequiredViewAsType(source, R.id.tv_user_sn, "field 'tvUserSn'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_remark_name, "field 'tvRemarkName' and method 'onViewClicked'");
        target.tvRemarkName = Utils.castView(view, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
        remarkNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
        target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_give_gift, "field 'btnGiveGift' and method 'onViewClicked'");
        target.btnGiveGift = Utils.castView(view, R.id.btn_give_gift, "field 'btnGiveGift'", Button.class);
        giveGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivArrowBack = Utils.findRequiredViewAsType(source, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
        target.publicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'publicToolbarTitle'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_voice_chat, "field 'btnVoiceChat' and method 'onViewClicked'");
        target.btnVoiceChat = Utils.castView(view, R.id.btn_voice_chat, "field 'btnVoiceChat'", DrawableLeftCenterButton.class);
        voiceChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_video_chat, "field 'btnVideoChat' and method 'onViewClicked'");
        target.btnVideoChat = Utils.castView(view, R.id.btn_video_chat, "field 'btnVideoChat'", DrawableLeftCenterButton.class);
        videoChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the activity's fields can still be cleared after this.target
        // is nulled below.
        MemberInfoActivity target = this.target;
        // A second call finds target already null and throws, so each binding is released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view hierarchy be collected even while the
        // activity object lives on; any activity code that touches these fields afterwards sees
        // null.
        target.ivHeaderBg = null;
        target.tvUserSn = null;
        target.tvAge = null;
        target.tvAddress = null;
        target.tvNickname = null;
        target.tvRemarkName = null;
        target.llAction = null;
        target.btnChat = null;
        target.btnFollow = null;
        target.btnGiveGift = null;
        target.ivArrowBack = null;
        target.publicToolbarTitle = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.publicToolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llBottomChat = null;
        target.btnVoiceChat = null;
        target.btnVideoChat = null;

        // Removing each listener drops the anonymous listener's captured reference to the activity
        // before the view reference held here is released.
        headerBgView.setOnClickListener(null);
        headerBgView = null;
        remarkNameView.setOnClickListener(null);
        remarkNameView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        followView.setOnClickListener(null);
        followView = null;
        giveGiftView.setOnClickListener(null);
        giveGiftView = null;
        voiceChatView.setOnClickListener(null);
        voiceChatView = null;
        videoChatView.setOnClickListener(null);
        videoChatView = null;
    }
}
