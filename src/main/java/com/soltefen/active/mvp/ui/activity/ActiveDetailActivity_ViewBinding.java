/*
 * Wires ActiveDetailActivity's annotated view fields to views found in a source view, and routes
 * clicks on five views to its onViewClicked; unbind undoes both. The constructor looks up each
 * required view by id and casts it to the field's type. A view that is both a field and a click
 * target is looked up once, cast, and also kept in a private field, so unbind can remove its
 * listener. unbind clears target first, so a second call fails fast instead of touching the views
 * again.
 */
package com.soltefen.active.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.soltefen.active.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    private ActiveDetailActivity target;

    /**
     * These five views are kept only so unbind can detach their listeners. rl_user_info and
     * tv_more_users have no field on the activity and are held only here.
     */
    private View viewActiveAddress;
    private View viewDeposit;
    private View viewJionActive;
    private View viewUserInfo;
    private View viewMoreUsers;

    @UiThread
    public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the source view or the view has the wrong type. The
        // quoted text names the field in that error message.
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", Toolbar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tvActiveTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.bannerMedia = Utils.findRequiredViewAsType(source, R.id.banner_media, "field 'bannerMedia'", BGABanner.class);
        target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
        // A single lookup serves both the tvActiveAddress field and its click listener, and the
        // description names both uses for error reporting.
        viewActiveAddress = Utils.findRequiredView(source,R.id.tv_active_address,"field 'tvActiveAddress' and method 'onViewClicked'");
        target.tvActiveAddress = Utils.castView(viewActiveAddress, R.id.tv_active_address, "field 'tvActiveAddress'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so a double tap does not run onViewClicked twice.
        viewActiveAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvActiveType = Utils.findRequiredViewAsType(source, R.id.tv_active_type, "field 'tvActiveType'", TextView.class);
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
        target.tvJionUsers = Utils.findRequiredViewAsType(source, R.id.tv_jion_users, "field 'tvJionUsers'", TextView.class);
        target.rvJoinUsers = Utils.findRequiredViewAsType(source, R.id.rv_join_users, "field 'rvJoinUsers'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        viewDeposit = Utils.findRequiredView(source,R.id.btn_deposit,"field 'btnDeposit' and method 'onViewClicked'");
        target.btnDeposit = Utils.castView(viewDeposit, R.id.btn_deposit, "field 'btnDeposit'", Button.class);
        viewDeposit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewJionActive = Utils.findRequiredView(source, R.id.btn_jion_active, "field 'btnJionActive' and method 'onViewClicked'");
        target.btnJionActive = Utils.castView(viewJionActive, R.id.btn_jion_active, "field 'btnJionActive'", Button.class);
        viewJionActive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_user_info only needs a click handler, so it is not cast and no activity field
        // receives it.
        viewUserInfo = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        viewUserInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewMoreUsers = Utils.findRequiredView(source, R.id.tv_more_users, "method 'onViewClicked'");
        viewMoreUsers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveDetailActivity target = this.target;
        // A second unbind call throws IllegalStateException instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the activity fields are nulled, so the cleared state is
        // recorded even if a later step throws.
        this.target = null;

        target.publicToolbar = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvAge = null;
        target.tvTime = null;
        target.tvActiveTitle = null;
        target.tvContent = null;
        target.bannerMedia = null;
        target.tvActiveTime = null;
        target.tvActiveAddress = null;
        target.tvActiveType = null;
        target.tvPaymentMethod = null;
        target.tvJionUsers = null;
        target.rvJoinUsers = null;
        target.refreshLayout = null;
        target.btnDeposit = null;
        target.btnJionActive = null;

        // Detaching each listener stops these views from holding anonymous listeners that
        // reference the activity after unbinding.
        viewActiveAddress.setOnClickListener(null);
        viewActiveAddress = null;
        viewDeposit.setOnClickListener(null);
        viewDeposit = null;
        viewJionActive.setOnClickListener(null);
        viewJionActive = null;
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewMoreUsers.setOnClickListener(null);
        viewMoreUsers = null;
    }

}
