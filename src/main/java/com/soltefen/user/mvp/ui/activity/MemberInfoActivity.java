/*
 * Shows one member's profile page. Creation reads userId, imId and needShowHide from the intent
 * extras, then builds a collapsing app bar, a three-tab strip and a pager of profile, moments and
 * album fragments, and asks the presenter to load the member. The presenter answers through the
 * View callbacks, and showMemberInfo caches the result in memberInfo. Click and menu handlers read
 * that cache, so they do nothing until the first load arrives. Comparing userId with the signed-in
 * id from UserCache chooses the title, the bottom chat bar and whether the edit or the more menu
 * is inflated.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerMemberInfoComponent;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.presenter.MemberInfoPresenter;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment;
import com.soltefen.user.mvp.ui.fragment.PersonalInfoFragment;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.entity.TabEntity;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.view.AppBarStateChangeListener;
import me.jessyan.armscomponent.commonres.view.DrawableLeftCenterButton;
import me.jessyan.armscomponent.commonres.view.GiftSelectView;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import me.jessyan.armscomponent.commonres.view.popup.GiftSelectPopup;
import me.jessyan.armscomponent.commonres.view.popup.RightTopListPopup;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import org.simple.eventbus.Subscriber;

/**
 * 用户详情
 */
@Route(path = "/user/MemberInfoActivity")
public class MemberInfoActivity extends BaseActivity<MemberInfoPresenter> implements MemberInfoContract.View {

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_user_sn)
    TextView tvUserSn;

    @BindView(R.id.btn_follow)
    Button btnFollow;

    @BindView(R.id.tl_menu)
    CommonTabLayout tabLayout;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    @BindView(R.id.iv_header_bg)
    NiceImageView ivHeaderBg;

    @BindView(R.id.ctl_main)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tv_remark_name)
    TextView tvRemarkName;

    @BindView(R.id.ll_bottom_chat)
    LinearLayout llBottomChat;

    @BindView(R.id.abl_top)
    AppBarLayout appBarLayout;

    @BindView(R.id.ll_action)
    LinearLayout llAction;

    @BindView(R.id.public_toolbar)
    Toolbar publicToolbar;

    @BindView(R.id.public_toolbar_title)
    TextView publicToolbarTitle;

    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;

    @BindView(R.id.btn_give_gift)
    Button btnGiveGift;

    @BindView(R.id.btn_video_chat)
    DrawableLeftCenterButton btnVideoChat;

    @BindView(R.id.btn_voice_chat)
    DrawableLeftCenterButton btnVoiceChat;

    @BindView(R.id.btn_chat)
    Button btnChat;

    /**
     * Viewed member's id from the extras; stays 0 when there are no extras, and Bundle.getLong
     * also gives 0 for a missing key.
     */
    private long userId;
    /**
     * Stays null unless the caller put an "imId" extra, which launch does not; it is sent to the
     * presenter alongside userId.
     */
    private String imId;
    /**
     * Copied onto every UserInfo passed to showMemberInfo, so the extra overrides whatever the
     * loaded object carried.
     */
    private boolean needShowHide;

    private Context context;
    /**
     * Null until showMemberInfo first runs; onViewClicked and onOptionsItemSelected return without
     * acting while it is null.
     */
    private UserInfo memberInfo;
    private RightTopListPopup morePopupWindow;
    /**
     * Built on the first showGiftDialog call and reused afterwards.
     */
    private GiftSelectPopup giftPopupWindow;
    /**
     * Only one of editMenuItem and moreMenuItem is ever set, depending on whether the page is the
     * user's own; both are null before the menu is created.
     */
    private MenuItem editMenuItem;
    private MenuItem moreMenuItem;
    private LoadingDialog loadingDialog;
    /**
     * Kept so showMemberInfo can push each loaded UserInfo into the profile tab.
     */
    private PersonalInfoFragment personalInfoFragment;

    /**
     * 启动
     *
     * @param context
     */
    public static void launch(Context context, long userId) {
        // Only userId is put in the extras, so a page started here reads imId as null and
        // needShowHide as false.
        Intent intent = new Intent(context, MemberInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it; that
        // injection is what supplies mPresenter.
        DaggerMemberInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_member_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set before initAppBar, which needs a context to read the status bar height.
        context = this;

        // Extras are read before initViewPager because the moments and album fragments are built
        // with userId.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            userId = arguments.getLong("userId");
            imId = arguments.getString("imId");
            needShowHide = arguments.getBoolean("needShowHide");
        }

        // With a translucent status bar the content draws beneath it, which is why initAppBar adds
        // the status bar height to the toolbar's top padding.
        StatusBarUtils.setTranslucentStatus(this); //透明状态栏
        initAppBar();
        initTabs();
        initViewPager();

        // For example, if the signed-in id is 42 and the page was opened for 42, only the my-info
        // title is set and the chat bar and action row keep their layout visibility.
        if (userId != UserCache.getInstance().getUserId()) {
            //不是自己
            llBottomChat.setVisibility(View.VISIBLE);
            llAction.setVisibility(View.VISIBLE);

            //聊天和按钮区域高度，偏移VP
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
            // Moves the pager up by the bottom bar's height so its content isn't covered by the
            // bar. The bar has its height only after the first layout pass.
            llBottomChat.post(() -> {
                layoutParams.bottomMargin = llBottomChat.getHeight();
                viewPager.setLayoutParams(layoutParams);
            });
            setTitle(R.string.user_user_info);
        } else {
            setTitle(R.string.user_my_info);
        }

        // Works for both own and other pages; the loaded member comes back through showMemberInfo.
        mPresenter.loadMemberInfo(userId, imId);
    }

    /**
     * AppBar 监听滚动事件动态改变箭头颜色
     */
    private void initAppBar() {
        // Keeps the toolbar's icons below the status bar that the translucent setting lets content
        // draw under.
        publicToolbar.setPadding(
                publicToolbar.getPaddingLeft(),
                publicToolbar.getPaddingTop() + StatusBarUtils.getStatusBarHeight(context),
                publicToolbar.getPaddingRight(),
                publicToolbar.getPaddingBottom()
        );

        // Expanded and in-between states use the white arrow and hide the small title over the
        // header image; collapsed switches to the black arrow and leaves the title visibility as
        // it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    publicToolbarTitle.setVisibility(View.INVISIBLE);
                    ivArrowBack.setImageResource(R.drawable.ic_arrow_back_white);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    ivArrowBack.setImageResource(R.drawable.ic_arrow_back_black);
                } else {
                    publicToolbarTitle.setVisibility(View.INVISIBLE);
                    ivArrowBack.setImageResource(R.drawable.ic_arrow_back_white);
                }

                // The menu items may still be null when the first offsets arrive, and the one that
                // was not inflated stays null, hence the checks.
                if (editMenuItem != null) {
                    editMenuItem.setIcon(
                            state == AppBarStateChangeListener.State.COLLAPSED ? R.mipmap.menu_edit_black : R.mipmap.menu_edit_white
                    );
                }

                if (moreMenuItem != null) {
                    moreMenuItem.setIcon(
                            state == AppBarStateChangeListener.State.COLLAPSED ? R.mipmap.menu_more_black : R.mipmap.menu_more_white
                    );
                }
            }
        });
    }

    /**
     * 初始化Tab
     */
    private void initTabs() {
        // Tab index is passed straight to the pager as the page index, so this order matches the
        // fragment order built in initViewPager.
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        arrayList.add(new TabEntity("资料"));
        arrayList.add(new TabEntity("动态"));
        arrayList.add(new TabEntity("相册"));
        tabLayout.setTabData(arrayList);
        tabLayout.setOnTabSelectListener(tabSelectListener);
    }

    /**
     * Tab监听
     *
     */
    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // Selecting a tab moves the pager; pageChangeListener moves the tab back in step when
            // the user swipes instead.
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Pages are added in fixed order: profile, then moments if the route resolves, then album.
        personalInfoFragment = PersonalInfoFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        // ARouter looks the fragment up by route path; the bundle hands it the viewed user's id.
        Fragment newsListFragment = (Fragment) ARouter.getInstance()
                .build("/news/NewsListFragment")
                .with(bundle)
                .navigation();

        AlbumFragment albumFragment = AlbumFragment.newInstance(userId);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(personalInfoFragment);
        // The moments part serves this page; a build without it has no fragment at the route.
        if (newsListFragment != null) {
            fragments.add(newsListFragment);
        }
        fragments.add(albumFragment);

        viewPager.addOnPageChangeListener(pageChangeListener);
        // A limit equal to the page count keeps every page alive once created, so swiping back
        // does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With this behaviour only the visible page reaches the resumed state; the other kept
        // pages stay started.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @OnClick({R.id.iv_header_bg, R.id.tv_remark_name, R.id.btn_follow, R.id.btn_give_gift, R.id.btn_chat, R.id.btn_video_chat, R.id.btn_voice_chat})
    public void onViewClicked(View view) {
        // Every button here needs loaded member data, so taps before the first showMemberInfo are
        // ignored.
        if (memberInfo == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_header_bg) {
            ShowImagesActivity.startWithUrl(context, "预览", memberInfo.getBackgroundImgUrl());
        } else if (id == R.id.tv_remark_name) {
            ModifyMemberInfoActivity.startWithEntity((Activity) context, R.string.user_modify_remark_name, memberInfo);
        } else if (id == R.id.btn_chat) {
            Bundle bundle = new Bundle();
            bundle.putString("imId", memberInfo.getImId());
            ArouterUtils.startActivityWithBundle(context, "/im/ChatActivity", bundle);
        } else if (id == R.id.btn_follow) {
            // Follow status 0 sends an add request; any other value sends a removal.
            if (memberInfo.getFollowStatus() == 0) {
                mPresenter.addFriend(userId);
            } else {
                mPresenter.removeFriend(userId);
            }
        } else if (id == R.id.btn_give_gift) {
            // showGiftDialog is the view callback that takes a gift list and opens the picker.
            mPresenter.loadGiftList();
        } else if (id == R.id.btn_voice_chat) {
            // Call type 1 is voice and 2 is video, the same codes showCallConfirmDialog uses to
            // choose the wording.
            mPresenter.checkGiftPayment(memberInfo.getImId(), 1);
        } else if (id == R.id.btn_video_chat) {
            mPresenter.checkGiftPayment(memberInfo.getImId(), 2);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same self test as initData: the own page gets the edit menu, any other page gets the
        // more menu.
        if (userId == UserCache.getInstance().getUserId()) {
            getMenuInflater().inflate(R.menu.menu_edit, menu);
            editMenuItem = menu.findItem(R.id.item_edit);
        } else {
            getMenuInflater().inflate(R.menu.menu_more, menu);
            moreMenuItem = menu.findItem(R.id.item_more);
        }
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //点击编辑
        if (id == R.id.item_edit) {
            // Both edit and more wait for loaded data, as the more popup reads friend and star
            // status from memberInfo.
            if (memberInfo != null) {
                EditMemberInfoActivity.start(this);
            }

            //点击更多
        } else if (id == R.id.item_more) {
            if (memberInfo != null) {
                showItemMorePopupWindow(publicToolbar);
            }

            //点击返回键
        } else if (id == android.R.id.home) {
            onBackPressed();
        }

        // Every item counts as handled, including ids not matched above.
        return true;
    }

    /**
     * 更新用户详情
     *
     * @param userInfo
     */
    @Subscriber(tag = "userupdate_user_info")
    public void refreshMemberInfo(UserInfo userInfo) {
        showMemberInfo(userInfo);
    }

    @Override
    public void showMemberInfo(UserInfo userInfo) {
        memberInfo = userInfo;
        // Overwrites the loaded object's flag with the launch extra, so the caller's choice wins.
        memberInfo.setShowHide(needShowHide);

        ImageLoader.loadImage(context, userInfo.getBackgroundImgUrl(), ivHeaderBg);
        tvNickname.setText(userInfo.getNickname());
        collapsingToolbarLayout.setTitle(userInfo.getNickname()); //设置伸缩布局标题
        // The remark name shows only for friend status 1; INVISIBLE keeps its space so the row
        // does not shift.
        tvRemarkName.setVisibility(userInfo.getFirendStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
        tvRemarkName.setText(String.format("(%s)", userInfo.getRemarkName()));
        // Sex 0 leaves the badge background as the layout set it; 2 picks the girl badge and any
        // other non-zero value the boy badge.
        if (userInfo.getSex() != 0) {
            tvAge.setBackgroundResource(userInfo.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
        }
        tvAge.setText(String.valueOf(userInfo.getAge()));
        tvAddress.setText(userInfo.getAddress());
        tvUserSn.setText(String.format("想她号: %s", userInfo.getCode()));
        // Also stores the status back on memberInfo, so the follow button reads the current value
        // on the next tap.
        updateFollowStatus(userInfo.getFollowStatus());

        //更新资料Fragment内容
        personalInfoFragment.setData(userInfo);
    }

    @Override
    public void updateFollowStatus(int followStatus) {
        // Writes through memberInfo, so this relies on showMemberInfo having run first.
        memberInfo.setFollowStatus(followStatus);
        // Status 1 shows the followed label and anything else the follow label, while
        // onViewClicked treats any non-zero status as followed.
        btnFollow.setText(followStatus == 1 ? "已关注" : "关注");
    }

    @Override
    public void updateStarStatus(int starStatus) {
        // Only stored; showItemMorePopupWindow reads it to offer setting or clearing the star.
        memberInfo.setStarStatus(starStatus);
    }

    /**
     * 显示更多操作
     *
     * @param anchorView 锚点
     */
    public void showItemMorePopupWindow(View anchorView) {
        // Report is always first; the second entry depends on status, e.g. friend status 1 with
        // star status 0 gives report and set-star.
        final String[] items;
        if (memberInfo.getFirendStatus() == 0) {
            items = new String[] { "举报", "添加好友" };
        } else {
            if (memberInfo.getStarStatus() == 0) {
                items = new String[] { "举报", "设置星标"};
            } else {
                items = new String[] { "举报", "取消星标"};
            }
        }

        morePopupWindow = new RightTopListPopup(context, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the chosen action starts.
                morePopupWindow.dismiss();

                // Dispatch goes by the item's text because position 1 means a different action
                // depending on which list was built.
                String item = items[position];
                if (item.equals("举报")) {
                    ReportUserActivity.start(context, userId);
                } else if (item.equals("添加好友")) {
                    AddFriendActivity.start(context, memberInfo);
                } else if (item.contains("设置星标")) {
                    // Star flag 1 sets the star and 0 clears it, matching the star status values
                    // read when the list is built.
                    mPresenter.modifyMemberInfo(memberInfo.getImId(), 1);
                } else if (item.contains("取消星标")) {
                    mPresenter.modifyMemberInfo(memberInfo.getImId(), 0);
                }
            }
        });
        morePopupWindow.show(anchorView);
    }

    @Override
    public void showGiftDialog(List<Gift> gifts) {
        // Only the first call builds the popup, so later calls show it again with the gift list it
        // was built with.
        if (giftPopupWindow == null) {
            giftPopupWindow = new GiftSelectPopup(context, gifts, new GiftSelectView.OnGiftClickListener() {
                @Override
                public void onSendGift(int payment, Gift gift) {
                    giftPopupWindow.dismiss();
                    // The payment value chosen in the picker is passed on with the gift and the
                    // member's IM id.
                    mPresenter.sendGift(memberInfo.getImId(), gift, payment);
                }

                @Override
                public void onGiftRecordClick() {
                    giftPopupWindow.dismiss();
                    GiftRecordActivity.start(context, 2);
                }

                @Override
                public void onClose() {
                    giftPopupWindow.dismiss();
                }
            });
        }
        // Anchored to the window's decor view rather than a button.
        giftPopupWindow.show(getWindow().getDecorView());
    }

    @Override
    public void showCallConfirmDialog(int currentCallType, CallPrice callPrice, String giftId) {
        PublicConfirmDialog confirmDialog = new PublicConfirmDialog();
        // %.0f prints the per-minute price with no decimals, e.g. 12.0 shows as 12.
        confirmDialog.setTitle("温馨提示")
                .setContent(String.format(
                        "是否发起%s聊天，%.0f金币/分钟\n(未接通不扣金币)",
                        currentCallType == 1 ? "语音" : "视频",
                        callPrice.getMoney()
                ))
                .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View view) {
                        dialogFragment.dismiss();
                        // Sends the call request with the price object's data and the giftId the
                        // presenter supplied, after the user confirms.
                        mPresenter.sendImMessage(memberInfo.getImId(), currentCallType, callPrice.getData(), giftId);
                    }
                })
                .setCancelButton("取消", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View view) {
                        dialogFragment.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "call");
    }

    @Override
    public void showNoBalanceDialog() {
        // Shown with the fragment manager under a fixed tag, like the call dialog.
        new PublicNoBalanceDialog().show(getSupportFragmentManager(), "No Balance");
    }

    @Override
    public void startChat(String imId) {
        // Opens the same chat route as the chat button, for the IM id the presenter passes.
        Bundle bundle = new Bundle();
        bundle.putString("imId", imId);
        ArouterUtils.startActivityWithBundle(context, "/im/ChatActivity", bundle);
    }

    /**
     * ViewPager滚动监听
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Mirrors swipes onto the tab strip; tabSelectListener handles the other direction.
            tabLayout.setCurrentTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };


    private void toggleLoadingDialog(boolean show) {
        // The loading dialog is created once on first use; later calls only show or dismiss that
        // same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        toggleLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty or null messages are dropped rather than showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 515) {
            // For the request code matched here, reloads the member with the same ids used in
            // initData, so returning screens see fresh data.
            mPresenter.loadMemberInfo(userId, imId);
        }
    }

}
