/*
 * Shows the signed-in user's profile page and sends taps on its rows to other screens or to the
 * presenter. Profile data arrives three ways: the cached user read once in initData, presenter
 * callbacks such as showMemberInfo after a pull-to-refresh, and event-bus subscribers for avatar,
 * nickname, whole-profile and friend-count changes. Each of these writes into or reads the
 * memberInfo field, which the copy action, the status tap and the status popup depend on
 * afterwards. The status popup is built on the first showStatusPopup call and reused, and its
 * listener sends status and phrase choices back to the presenter.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerMyFragmentComponent;
import com.soltefen.user.mvp.contract.SelectContract;
import com.soltefen.user.mvp.model.entity.MemberEntity;
import com.soltefen.user.mvp.presenter.MyPresenter;
import com.soltefen.user.mvp.ui.activity.AddPhraseActivity;
import com.soltefen.user.mvp.ui.activity.GiftRecordActivity;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.MemberListActivity;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivity;
import com.soltefen.user.mvp.ui.activity.MyTeamActivity;
import com.soltefen.user.mvp.ui.activity.MyWalletActivity;
import com.soltefen.user.mvp.ui.activity.SettingActivity;
import com.soltefen.user.mvp.ui.activity.ShareQRCodeActivity;
import com.soltefen.user.mvp.ui.activity.VipCentreActivity;
import com.soltefen.user.mvp.ui.popupwindow.UserStatusPopupwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.WebviewActivity;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import org.simple.eventbus.Subscriber;

/**
 * 我的
 */
@Route(path = "/user/MyFragment")
public class MyFragment extends BaseFragment<MyPresenter> implements SelectContract.MyContractView,
        OnRefreshListener {
    /**
     * Each bound field is assigned by MyFragment_ViewBinding from the inflated layout, so it is
     * null before binding and again after unbind.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(2131493504)
    TextView tvNickname;
    @BindView(2131493481)
    TextView tvIdentity;
    @BindView(2131493433)
    TextView tvAge;
    @BindView(2131493432)
    TextView tvAddress;
    @BindView(2131493535)
    TextView tvUserSn;
    @BindView(2131493459)
    TextView tvCopyUserSn;
    @BindView(2131493474)
    TextView tvFriendNumber;
    @BindView(2131493472)
    TextView tvFollowNumber;
    @BindView(2131493470)
    TextView tvFansNumber;
    @BindView(2131493434)
    TextView tvAlbumNumber;
    @BindView(2131493287)
    SmartRefreshLayout refreshLayout;


    /**
     * Built lazily in showStatusPopup and kept for reuse; updatePopupList and updateStatus skip it
     * while it is still null.
     */
    private UserStatusPopupwindow popupWindow;
    /**
     * Created on the first toggleLoading call and reused for every later show or hide.
     */
    private LoadingDialog loadingDialog;
    /**
     * Profile currently on screen; null until the cache or the presenter supplies one, and kept in
     * step with status changes by updateStatus.
     */
    private UserInfo memberInfo;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects
        // mPresenter; every mPresenter call below depends on this having run.
        DaggerMyFragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh calls onRefresh, which asks the presenter to reload; finishRefresh later
        // stops the indicator.
        refreshLayout.setOnRefreshListener(this);
        // The cached user is shown at once so the page is filled before any reload; when nothing
        // is cached the views keep their layout defaults.
        memberInfo = UserCache.getInstance().getUserInfo();
        if (memberInfo != null) {
            showMemberInfo(memberInfo);
        }
    }


    @OnClick({2131493310, 2131493459, 2131493158, 2131493195, 2131493194, 2131493193, 2131493181,
            2131493502, 2131493500, 2131493499, 2131493477, 2131493538, 2131493501, 2131493484,
            2131493454, 2131493518})
    public void onViewClicked(View view) {
        // Branches compare the clicked id with R.id constants; an id that matches no branch does
        // nothing.
        int id = view.getId();
        if (id == R.id.rl_user_info) {
            MemberInfoActivity.launch(mContext, UserCache.getInstance().getUserId());
        } else if (id == R.id.tv_copy_user_sn) {
            // Copying needs the loaded profile, so a tap before memberInfo is set is ignored.
            if (memberInfo != null)
                ApkDownloader.copyText(mContext, memberInfo.getCode());
        } else if (id == R.id.iv_status) {
            // The status tap only acts when memberInfo is present with sex value 2; for anyone
            // else, or before a profile is loaded, it does nothing.
            if (memberInfo != null && memberInfo.getSex() == 2)
                mPresenter.loadItems();
        } else if (id == R.id.ll_friend) {
            ArouterUtils.startActivity(mContext, "/im/ContactListActivity");
        } else if (id == R.id.ll_follow) {
            // Following and fans open the same list screen, told apart only by the int passed (2
            // here, 3 below).
            MemberListActivity.start(mContext, 2);
        } else if (id == R.id.ll_fans) {
            MemberListActivity.start(mContext, 3);
        } else if (id == R.id.ll_album) {
            MyAlbumActivity.start(mContext, UserCache.getInstance().getUserId());
        } else if (id == R.id.tv_my_wallet) {
            ArmsUtils.startActivity(MyWalletActivity.class);
        } else if (id == R.id.tv_my_news) {
            ArouterUtils.startActivity(mContext, "/news/MyNewsActivity");
        } else if (id == R.id.tv_my_gift) {
            ArmsUtils.startActivity(GiftRecordActivity.class);
        } else if (id == R.id.tv_gift_shop) {

        } else if (id == R.id.tv_vip_center) {
            ArmsUtils.startActivity(VipCentreActivity.class);
        } else if (id == R.id.tv_my_team) {
            ArmsUtils.startActivity(MyTeamActivity.class);
        } else if (id == R.id.tv_invite_reward) {
            ArmsUtils.startActivity(ShareQRCodeActivity.class);
        } else if (id == R.id.tv_contact_service) {
            // Customer service goes through the presenter for a token first; openCustomerService
            // is the view callback that opens a link in a web page screen.
            mPresenter.loadAuthToken();
        } else if (id == R.id.tv_setting) {
            ArmsUtils.startActivity(SettingActivity.class);
        }
    }

    @Subscriber(tag = "userupdate_user_avatar")
    private void updateUserIcon(String url) {
        // Writes into the existing memberInfo, so a profile must already be loaded when this event
        // arrives; the image is then reloaded from the new URL.
        memberInfo.setAvatarUrl(url);
        ImageLoader.loadImage(mContext, url, ivAvatar);
    }

    @Subscriber(tag = "userupdate_user_nick")
    private void updateUserNick(String nick) {
        // Same pattern as the avatar update: memberInfo must already be set before this event
        // arrives.
        memberInfo.setNickname(nick);
        tvNickname.setText(nick);
    }

    @Subscriber(tag = "userupdate_user_info")
    public void onMemberInfoUpdate(UserInfo userInfo) {
        // Profile broadcasts for any other user id are ignored; only the signed-in user's own
        // update replaces memberInfo and redraws the page.
        if (userInfo.getId() == UserCache.getInstance().getUserId()) {
            memberInfo = userInfo;
            showMemberInfo(memberInfo);
        }
    }

    @Subscriber(tag = "imcontact_sync")
    public void onContactSync(int friendNum) {
        // The friend count comes from this event and showFriendNumber, never from showMemberInfo.
        tvFriendNumber.setText(String.valueOf(friendNum));
    }

    @Override
    public void showMemberInfo(UserInfo member) {
        // Stored first so clicks and the popup read this same object afterwards.
        this.memberInfo = member;
        ImageLoader.loadImage(mContext, member.getAvatarUrl(), ivAvatar);
        tvNickname.setText(member.getNickname());
        // Status 1 shows the online icon at full opacity, 2 the busy icon with the avatar dimmed
        // to 0.8, and -1 the offline icon; any other value leaves the previous icon and opacity in
        // place. updateStatus repeats this mapping, so change both together.
        int status = member.getStatus();
        if (status == 1) {
            ivStatus.setImageResource(R.mipmap.user_online);
            ivAvatar.setAlpha(1f);
        } else if (status == 2) {
            ivStatus.setImageResource(R.mipmap.user_busy);
            ivAvatar.setAlpha(0.8f);
        } else if (status == -1) {
            ivStatus.setImageResource(R.mipmap.user_offline);
            ivAvatar.setAlpha(1f);
        }
        // Levels 2 and 3 get their own labels; every other level, including 0 or 1, falls through
        // to the ordinary-member label.
        if (member.getLevel() == 2) {
            tvIdentity.setText("(黄金会员)");
        } else if (member.getLevel() == 3) {
            tvIdentity.setText("(铂金会员)");
        } else {
            tvIdentity.setText("(普通会员)");
        }
        // Sex value 2 picks the girl background; any other value gets the boy background.
        tvAge.setBackgroundResource(member.getSex() == 2 ?
                R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
        tvAge.setText(String.valueOf(member.getAge()));
        tvAddress.setText(member.getAddress());
        // String.format turns a null code into the text null rather than failing.
        tvUserSn.setText(String.format("想她号: %s", member.getCode()));
        tvFansNumber.setText(String.valueOf(member.getFansNumber()));
        tvFollowNumber.setText(String.valueOf(member.getFollowNumber()));
        tvAlbumNumber.setText(String.valueOf(member.getAlbumNumber()));
    }

    @Override
    public void showFriendNumber(int number) {
        tvFriendNumber.setText(String.valueOf(number));
    }

    @Override
    public void showStatusPopup(List<MemberEntity> entities) {
        // Reads memberInfo without a null check, so it must be set before the popup is requested.
        int status = memberInfo.getStatus();
        if (popupWindow == null) {
            popupWindow = new UserStatusPopupwindow(mContext, status, entities,
                    new UserStatusPopupwindow.PhraseActionListener() {
                        @Override
                        public void onStatusSelected(int status) {
                            // Compares with memberInfo at selection time, which updateStatus keeps
                            // current; picking the status already active sends no request.
                            if (status != memberInfo.getStatus()) {
                                mPresenter.switchSetting(status);
                            }
                        }

                        @Override
                        public void onPhraseChecked(MemberEntity entity) {
                            mPresenter.enableItem(entity.getId());
                        }

                        @Override
                        public void onPhraseEdit(MemberEntity entity) {
                            // The cast requires mContext to be an Activity.
                            AddPhraseActivity.start((Activity) mContext, entity);
                        }

                        @Override
                        public void onPhraseDeleted(long id) {
                            mPresenter.removeItem(id);
                        }
                    });
        } else {
            // A later call refreshes status and phrases in place instead of rebuilding, so the
            // listener created on the first call stays in use.
            popupWindow.setStatus(status);
            popupWindow.setPhrases(entities);
        }
        popupWindow.show(getView());
    }

    @Override
    public void updatePopupList(List<MemberEntity> entities) {
        if (popupWindow != null)
            popupWindow.setPhrases(entities);
    }

    @Override
    public void updateStatus(int status) {
        // Mirrors the status mapping in showMemberInfo; memberInfo and the popup are updated too,
        // so reselecting the new status later is recognised as no change.
        if (status == 1) {
            ivStatus.setImageResource(R.mipmap.user_online);
            ivAvatar.setAlpha(1f);
        } else if (status == 2) {
            ivStatus.setImageResource(R.mipmap.user_busy);
            ivAvatar.setAlpha(0.8f);
        } else if (status == -1) {
            ivStatus.setImageResource(R.mipmap.user_offline);
            ivAvatar.setAlpha(1f);
        }
        if (memberInfo != null)
            memberInfo.setStatus(status);
        if (popupWindow != null)
            popupWindow.setStatus(status);
    }

    @Override
    public void openCustomerService(String linkUrl) {
        WebviewActivity.start(mContext, "联系客服", linkUrl);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the profile through the presenter; the refresh indicator keeps running until
        // finishRefresh is called.
        mPresenter.loadUserInfo();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    private void toggleLoading(boolean isShow) {
        // The dialog is built once and reused; show is skipped while it is already visible so it
        // is not shown twice, while dismiss runs unconditionally.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (isShow) {
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        } else
            loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any request code is checked.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 518:
                // For request code 518 the extras carry an id and content, which go to the
                // presenter to be saved; Bundle.getLong returns 0 when the id key is missing.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    long id = bundle.getLong("id");
                    String content = bundle.getString("content");
                    mPresenter.saveItem(id, content);
                }
                break;
        }
    }
}
