/*
 * Shows the detail screen for one activity record (ActiveRequest) and lets the user act on it.
 * initData reads the record from the intent extras, sets up pull-to-refresh, the media banner and
 * the joined-users list, renders the record through showCommonModel and then passes its id to the
 * presenter. The presenter calls back through CommonContract.CommonView: showCommonModel
 * re-renders a fresh record, finishRefresh stops the spinner, onUserInvited and onActivityDeleted
 * react to actions, and showLoading, hideLoading and showMessage give feedback. activeDetail is
 * the state shared by all of this: the click handlers, the options menu, the banner and the list
 * listeners read it when they fire, and each showCommonModel call replaces it. A pull-to-refresh,
 * or a RESULT_OK return with request code 1281, makes the presenter reload the record with
 * loadDetail(true).
 */
package com.soltefen.active.mvp.ui.activity;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.DaggerActiveDetailComponent;
import com.soltefen.active.mvp.contract.CommonContract;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.presenter.ActiveDetailPresenter;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.view.popup.RightTopListPopup;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * 活动详情页
 */
public class ActiveDetailActivity extends BaseActivity<ActiveDetailPresenter> implements CommonContract.CommonView, OnRefreshListener {
    @BindView(R2.id.public_toolbar)
    Toolbar publicToolbar;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_active_title)
    TextView tvActiveTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.banner_media)
    BGABanner bannerMedia;
    @BindView(R2.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R2.id.tv_active_address)
    TextView tvActiveAddress;
    @BindView(R2.id.tv_active_type)
    TextView tvActiveType;
    @BindView(R2.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R2.id.tv_jion_users)
    TextView tvJionUsers;
    @BindView(R2.id.rv_join_users)
    RecyclerView rvJoinUsers;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.btn_deposit)
    Button btnDeposit;
    @BindView(R2.id.btn_jion_active)
    Button btnJionActive;

    /**
     * Set to this in initData. The banner adapter, the banner delegate and the list listeners all
     * read it, so they only work once initData has run.
     */
    private Context context;

    /**
     * Filled by the Dagger injection in setupActivityComponent, which must run before initData
     * uses the adapter.
     */
    @Inject
    JoinedUsersAdapter joinedUsersAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Starts as the record passed in the intent and is replaced on every showCommonModel call. Of
     * the handlers that read it, only onViewClicked checks it for null.
     */
    private ActiveRequest activeDetail;

    private UserInfo currentUser;

    private RightTopListPopup moreMenuDialog;
    /**
     * Index 0 of this array is the delete entry; showMoreMenu acts on position 0.
     */
    private final String[] deleteOptions = new String[]{"删除"};

    /**
     * The record is stored as a Serializable under the ActiveRequest simple class name, which is
     * the same key initData reads back.
     */
    public static void start(Context context, ActiveRequest activeRequest) {
        Intent intent = new Intent(context, ActiveDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ActiveRequest.class.getSimpleName(), activeRequest);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects this activity's
        // @Inject fields, such as joinedUsersAdapter.
        DaggerActiveDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_active_detail;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        context = this;
        // The record extra is a precondition: if the extras are missing, activeDetail stays null,
        // and it is dereferenced below without a check.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            activeDetail = (ActiveRequest) extras.getSerializable(ActiveRequest.class.getSimpleName());
        }
        currentUser = UserCache.getInstance().getUserInfo();
        if (currentUser != null) {
            // This avatar is overwritten a few lines later, because showCommonModel loads the
            // publisher's avatar into the same ivAvatar.
            ImageLoader.loadAvatar(context,currentUser.getAvatarUrl(),ivAvatar);
        }
        // The refresh layout, banner and list are configured before showCommonModel, because
        // showCommonModel feeds data to the banner and sets the adapter status.
        initRefreshLayout();
        initBanner();
        initJoinUsersList();
        showCommonModel(activeDetail); // 设置活动信息
        // Gives the presenter the record id, which its later loadDetail, invite and delete work
        // relies on.
        mPresenter.initActivityId(activeDetail.getId());
    }

    private void initBanner() {
        // Both objects are field initialisers, so they already exist when initData runs.
        bannerMedia.setAdapter(bannerAdapter);
        bannerMedia.setDelegate(bannerDelegate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more_black,menu);
        // Returning false hides the inflated menu, so the more menu appears only when the current
        // user published this activity. With no cached user the menu stays hidden.
        return currentUser != null && currentUser.getId() == activeDetail.getUserId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_more) {
            showMoreMenu(publicToolbar);
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so even ids that are not handled here count as consumed.
        return true;
    }

    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initJoinUsersList(){
        ArmsUtils.configRecyclerView(rvJoinUsers,new LinearLayoutManager(context));
        rvJoinUsers.setAdapter(joinedUsersAdapter);
        // Tapping a row and tapping its tv_see_video child do the same thing: open
        // ViewVideosActivity for this record and the tapped user.
        joinedUsersAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfo userInfo = (UserInfo) adapter.getItem(position);
            ViewVideosActivity.start(context,activeDetail.getId(),userInfo);
        });
        joinedUsersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.tv_see_video) {
                    ViewVideosActivity.start(context,activeDetail.getId(),userInfo);
                } else if (id == R.id.tv_invitation) {
                    // 邀请好友
                    mPresenter.inviteUser(userInfo.getId());
                }
            }
        });
    }

    private BGABanner.Adapter<ImageView, String> bannerAdapter = new BGABanner.Adapter<ImageView, String>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            // Each banner page's model is one media URL taken from the list passed to setData.
            ImageLoader.loadImage(context,model,itemView);
        }
    };

    private BGABanner.Delegate<ImageView, String> bannerDelegate = new BGABanner.Delegate<ImageView, String>() {
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            // Passes the tapped page's position along with the full URL list, so the preview opens
            // on the same image.
            ShowImagesActivity.startAtPosition(context,"预览",position,activeDetail.getMediaUrls());
        }
    };

    private void showMoreMenu(View view){
        // The popup is created once and reused. Its listener reads activeDetail at click time, so
        // delete always uses the current record id.
        if (moreMenuDialog == null){
            moreMenuDialog = new RightTopListPopup(context, deleteOptions, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The popup closes before the delete request starts. On success the presenter
                    // calls onActivityDeleted, which finishes this screen.
                    moreMenuDialog.dismiss();
                    if (position ==0) {
                        mPresenter.deleteActivity(activeDetail.getId());
                    }
                }
            });
        }
        moreMenuDialog.show(view);
    }

    @OnClick({R2.id.rl_user_info,R2.id.tv_more_users,R2.id.tv_active_address,R2.id.btn_deposit,R2.id.btn_jion_active})
    public void onViewClicked(View view) {
        // Every branch below reads activeDetail, so clicks are ignored until a record is present.
        if (activeDetail == null) return;
        int id = view.getId();
        // This is a separate if rather than else-if, but a view id matches at most one branch, so
        // only one navigation runs per click.
        if (id == R.id.rl_user_info) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", activeDetail.getUserId());
            // Opens the member page by router path, passing the publisher's id under the "userId"
            // key.
            ArouterUtils.startActivityWithBundle(context,"/user/MemberInfoActivity",bundle);
        }
        if (id == R.id.tv_more_users) {
            JoinedUserListActivity.start(context, activeDetail.getId(), activeDetail.getUserId());
        } else if (id == R.id.tv_active_address) {
            // 地址
            ActiveLocationForMapActivity.start(context,activeDetail);
        } else if (id == R.id.btn_deposit) {
            // 保证金按钮无操作
        } else if (id == R.id.btn_jion_active) {
            // When the publisher is the cached user, the button opens the joined-user list; anyone
            // else goes to the join screen. The cast holds because context is this activity.
            if (activeDetail.getUserId() == UserCache.getInstance().getUserId()){
                JoinedUserListActivity.start(context, activeDetail.getId(), activeDetail.getUserId());
            } else {
                // 报名参与活动
                JoinActiveActivity.start((Activity) context,activeDetail.getId());
            }
        }
    }

    @Override
    public void showCommonModel(ActiveRequest activeDetail) {
        this.activeDetail = activeDetail;
        ImageLoader.loadAvatar(context,this.activeDetail.getAvatarUrl(),ivAvatar);
        tvNickname.setText(this.activeDetail.getNickname());
        // The creation time is multiplied by 1000L to turn seconds into milliseconds, and the long
        // literal keeps the product from overflowing int. For example, 1,000,000 s becomes
        // 1,000,000,000 ms. The result reads "<friendly time> · <city> · <distance>".
        tvTime.setText(String.format("%s · %s · %s", TimeUtils.getFriendlyTimeSpanByNow(activeDetail.getCreateTime() * 1000L),activeDetail.getCity(),activeDetail.getDistance()));
        tvActiveTitle.setText(String.format("#%s#",this.activeDetail.getTitle()));
        tvContent.setText(this.activeDetail.getContent());
        // Only sex value 2 gets the girl background; every other value, including unset ones, gets
        // the boy background.
        tvAge.setBackgroundResource(activeDetail.getSex() == 2?R.drawable.ic_girl_bg:R.drawable.ic_boy_bg);
        tvAge.setText(String.valueOf(activeDetail.getAge()));
        List<String> mediaUrls = activeDetail.getMediaUrls();
        // A null or empty media list hides the banner, but setData below still receives the list
        // as it is.
        if (mediaUrls == null || mediaUrls.size() <= 0){
            bannerMedia.setVisibility(View.GONE);
        } else {
            bannerMedia.setVisibility(View.VISIBLE);
        }
        bannerMedia.setData(this.activeDetail.getMediaUrls(),null);
        tvActiveTime.setText(activeDetail.getActiveTime());
        tvActiveAddress.setText(activeDetail.getSiteName());
        tvActiveType.setText(activeDetail.getTheme());
        tvPaymentMethod.setText(activeDetail.getPaymentMethod());
        // %d needs an integer from getUsersNumber; for example, 5 gives "已有5人参与".
        tvJionUsers.setText(String.format("已有%d人参与",activeDetail.getUsersNumber()));
        // %.0f rounds the cost to a whole number with half-up rounding; for example, 9.5 shows as
        // 10.
        btnDeposit.setText(String.format("保证金%.0f金币",activeDetail.getCost()));
        // The list adapter gets the same status, so its rows can follow the record's state.
        joinedUsersAdapter.setStatus(activeDetail.getStatus());
        // Status 0 only changes the text, chosen by ownership; statuses 1 to 3 also disable the
        // button. setEnabled(true) is never called, so a button disabled by an earlier render
        // stays disabled. A status outside 0–3 leaves the text and enabled state as they were.
        switch (activeDetail.getStatus()){
            case 0:
                if (activeDetail.getUserId() == UserCache.getInstance().getUserId()) {
                    btnJionActive.setText("发起邀约");
                } else {
                    btnJionActive.setText("参与活动");
                }
                break;
            case 1:
                btnJionActive.setText("活动进行中");
                btnJionActive.setEnabled(false);
                break;
            case 2:
                btnJionActive.setText("活动已结束");
                btnJionActive.setEnabled(false);
                break;
            case 3:
                btnJionActive.setText("已申请加入");
                btnJionActive.setEnabled(false);
                break;
        }
    }

    @Override
    public void onUserInvited() {
        // Updates the local copy to status 1 and re-renders it without reloading, which shows
        // "活动进行中" and disables the button.
        activeDetail.setStatus(1);
        showCommonModel(activeDetail);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // The presenter is expected to call finishRefresh when the reload completes, to stop the
        // spinner.
        mPresenter.loadDetail(true);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onActivityDeleted() {
        killMyself();
    }

    private void toggleLoading(boolean show) {
        // The dialog is created lazily on first use and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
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
        // 开启Loading
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        // 关闭Loading
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String text) {
        // Empty or null text is dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showShort(text);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only request code 1281 triggers a reload; any other code does nothing.
            case 1281:
                // 返回后刷新详情
                mPresenter.loadDetail(true);
                break;
        }
    }
}
