/*
 * Attaches MyFragment's view fields and click handling to its inflated layout. The constructor
 * looks up each required view by id, casts it when the fragment field needs a specific type, and
 * gives each of the 16 clickable views a debouncing listener that forwards to
 * target.onViewClicked. Those clickable views are also kept in fields of their own so unbind can
 * detach the listeners later. unbind nulls the 13 fragment view fields and the listeners and can
 * run only once per binding.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance per bound fragment view; it holds references to the fragment and its clickable
 * views until unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null and uses that to reject a
     * second call.
     */
    private MyFragment target;

    /**
     * Kept only so unbind can remove the listener set on each clickable view; none are read
     * elsewhere.
     */
    private View statusView;
    private View copySnView;
    private View userInfoView;
    private View friendView;
    private View followView;
    private View fansView;
    private View albumView;
    private View walletView;
    private View newsView;
    private View giftView;
    private View giftShopView;
    private View vipCenterView;
    private View teamView;
    private View inviteRewardView;
    private View contactServiceView;
    private View settingView;

    /**
     * Must run on the main thread with source as the root of the inflated layout; a missing
     * required id makes the lookup throw with the quoted field or method description in its
     * message.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Views that only fill a field are found and cast in one step with findRequiredViewAsType.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // Scratch variable reused for every view that also needs a click listener.
        View view;
        // ivStatus is both a field and a click target, so it is found once, cast into the field,
        // then kept in statusView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
        target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        statusView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has handled the current one, so a quick double tap does not launch a screen
        // twice; every listener here goes through it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvUserSn = Utils.findRequiredViewAsType(source, R.id.tv_user_sn, "field 'tvUserSn'", TextView.class);
        // tvCopyUserSn follows the same find, cast and listen sequence as ivStatus.
        view = Utils.findRequiredView(source, R.id.tv_copy_user_sn, "field 'tvCopyUserSn' and method 'onViewClicked'");
        target.tvCopyUserSn = Utils.castView(view, R.id.tv_copy_user_sn, "field 'tvCopyUserSn'", TextView.class);
        copySnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four count views are display only and get no listener.
        target.tvFriendNumber = Utils.findRequiredViewAsType(source, R.id.tv_friend_number, "field 'tvFriendNumber'", TextView.class);
        target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
        target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
        target.tvAlbumNumber = Utils.findRequiredViewAsType(source, R.id.tv_album_number, "field 'tvAlbumNumber'", TextView.class);
        // Rows with a click handler but no field are looked up without a cast; the description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_friend, "method 'onViewClicked'");
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_album, "method 'onViewClicked'");
        albumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Menu entries from here on repeat the same pattern, each forwarding to the single
        // onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onViewClicked'");
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_news, "method 'onViewClicked'");
        newsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_gift, "method 'onViewClicked'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The gift shop entry gets a listener like the others, so taps on it still reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_gift_shop, "method 'onViewClicked'");
        giftShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_center, "method 'onViewClicked'");
        vipCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_team, "method 'onViewClicked'");
        teamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_reward, "method 'onViewClicked'");
        inviteRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onViewClicked'");
        contactServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last listener set; any new click target in the fragment needs a matching lookup, field
        // and unbind step here.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target into a local so the field can be nulled before the fragment's fields are
        // cleared.
        MyFragment target = this.target;
        // Calling unbind twice is rejected here because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the destroyed view hierarchy;
        // fragment code that touches them afterwards sees null.
        target.refreshLayout = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.ivStatus = null;
        target.tvIdentity = null;
        target.tvAge = null;
        target.tvAddress = null;
        target.tvUserSn = null;
        target.tvCopyUserSn = null;
        target.tvFriendNumber = null;
        target.tvFollowNumber = null;
        target.tvFansNumber = null;
        target.tvAlbumNumber = null;

        // Removing each listener stops taps from reaching the fragment after unbind, and nulling
        // the field releases the view; all 16 fields were set in the constructor, so none is null
        // here.
        statusView.setOnClickListener(null);
        statusView = null;
        copySnView.setOnClickListener(null);
        copySnView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        followView.setOnClickListener(null);
        followView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        newsView.setOnClickListener(null);
        newsView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        giftShopView.setOnClickListener(null);
        giftShopView = null;
        vipCenterView.setOnClickListener(null);
        vipCenterView = null;
        teamView.setOnClickListener(null);
        teamView = null;
        inviteRewardView.setOnClickListener(null);
        inviteRewardView = null;
        contactServiceView.setOnClickListener(null);
        contactServiceView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
