/*
 * Shows one chat group's name, notice and member avatars, and offers actions on it. start passes
 * the group id as the "imId" extra; initData reads it and hands it to the presenter, which later
 * supplies data through showGroupInfo. showGroupInfo caches the group, and onViewClicked ignores
 * taps until that cache is filled. Some actions are owner-only, decided by comparing the group's
 * owner id with the cached user id. Pull-to-refresh and an OK result from the edit screen both
 * reload or redisplay the group, and openGroupList is the presenter's way to leave after the user
 * exits or disbands.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.easeim.di.GroupInfoComponent;
import com.soltefen.easeim.mvp.contract.GroupInfoContract;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.presenter.GroupInfoPresenter;
import com.soltefen.easeim.mvp.ui.adapter.UserAvatarListAdapter;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class GroupInfoActivity extends BaseActivity<GroupInfoPresenter> implements GroupInfoContract.GroupInfoContractView, OnRefreshListener {

    /**
     * Injected in setupActivityComponent, so it is ready before initData attaches it to the list.
     */
    @Inject
    UserAvatarListAdapter adapter;

    @BindView(R2.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_group_notice)
    TextView tvGroupNotice;
    @BindView(R2.id.btn_exit_group)
    Button btnExitGroup;
    @BindView(R2.id.btn_match_users)
    Button btnMatchUsers;
    /**
     * The activity itself, set in initData; the grid manager and the navigation calls use it.
     */
    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * Read from the launching intent; it stays null if the extra is missing.
     */
    private String imId;
    /**
     * The last group shown; null until the first showGroupInfo call.
     */
    private GroupInfo groupInfo;

    /**
     * Stores the id under "imId", the key initData reads back.
     */
    public static void start(Context context, String imId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imId", imId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GroupInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set before initMembers, which builds the grid manager from it.
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imId = bundle.getString("imId");
        }
        initRefresh();
        initMembers();

        // Called after the refresh listener and adapter are in place; imId may be null here if the
        // extra was absent.
        mPresenter.setGroupId(imId);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initMembers() {
        // Five avatars per row.
        ArmsUtils.configRecyclerView(rvMembers, new GridLayoutManager(context, 5));
        rvMembers.setAdapter(adapter);
        // 点击成员
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is a UserInfo; the member screen is opened by route and gets the user
                // id as a long.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("userId", userInfo.getId());
                ArouterUtils.startActivityWithBundle(context, "/user/MemberInfoActivity", bundle);
            }
        });
    }

    @OnClick({R2.id.rl_group_name, R2.id.tv_more_members, R2.id.ll_group_notice, R2.id.btn_match_users, R2.id.btn_exit_group})
    public void onViewClicked(View view) {
        // Every branch below reads groupInfo, so taps before the first load do nothing.
        if (groupInfo == null) {
            return;
        }
        int id = view.getId();
        // 群名称
        if (id == com.soltefen.easeim.R.id.rl_group_name) {
            // Only the owner can rename; other members' taps do nothing.
            if (groupInfo.getOwnerId() == UserCache.getInstance().getUserId()) {
                // The cast to Activity suits the parameter type; updates from the edit screen come
                // back through onActivityResult.
                EditGroupInfoActivity.start((Activity) context, com.soltefen.easeim.R.string.im_modify_group_name, groupInfo);
            }
        }
        // 更多成员
        else if (id == com.soltefen.easeim.R.id.tv_more_members) {
            GroupUserListActivity.start(context, groupInfo);
        }
        // 群公告
        else if (id == com.soltefen.easeim.R.id.ll_group_notice) {
            if (groupInfo.getOwnerId() == UserCache.getInstance().getUserId()) {
                EditGroupInfoActivity.start((Activity) context, com.soltefen.easeim.R.string.im_modify_group_notice, groupInfo);
            }
        }
        // 匹配群友
        else if (id == com.soltefen.easeim.R.id.btn_match_users) {
            mPresenter.matchGroupUsers();
        }
        // 退群或解散群
        else if (id == com.soltefen.easeim.R.id.btn_exit_group) {
            // 群主解散群
            if (groupInfo.getOwnerId() == UserCache.getInstance().getUserId()) {
                // The same button disbands the group for the owner and leaves it for anyone else.
                mPresenter.disbandGroup();
            }
            // 普通成员退群
            else {
                mPresenter.exitGroup();
            }
        }
    }

    @Override
    public void showGroupInfo(GroupInfo info) {
        // Cached so click handling and owner checks use the latest data.
        groupInfo = info;
        tvGroupName.setText(info.getName());
        tvGroupNotice.setText(info.getNotice());
        adapter.setNewData(info.getUserList());
        // 群主额外展示功能
        if (info.getOwnerId() == UserCache.getInstance().getUserId()) {
            btnMatchUsers.setVisibility(View.VISIBLE);
            btnExitGroup.setText("解散群聊");
        }
    }

    @Override
    public void openGroupList() {
        Intent intent = new Intent(context, GroupListActivity.class);
        // With CLEAR_TOP, an existing GroupListActivity in the task is brought forward and the
        // activities above it are finished; this one then finishes as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        killMyself();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The presenter reloads; stopRefresh ends the spinner.
        mPresenter.loadGroupInfo();
    }

    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    private void setLoadingVisible(boolean visible) {
        // Created on first use and then reused for every show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(com.soltefen.easeim.R.string.public_loading);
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
        // Empty messages are skipped, so no blank toast appears.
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
        // A cancelled or failed edit leaves the screen as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            // The edit screen may return the updated group under the GroupInfo simple class name;
            // it is then shown directly without a reload.
            GroupInfo groupInfo = (GroupInfo) data.getSerializableExtra(GroupInfo.class.getSimpleName());
            if (groupInfo != null) {
                showGroupInfo(groupInfo);
                return;
            }
        }
        // An OK result without a group falls back to loading from the presenter.
        mPresenter.loadGroupInfo();
    }
}
