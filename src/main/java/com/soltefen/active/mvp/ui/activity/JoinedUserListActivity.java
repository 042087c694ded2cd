/*
 * Shows a paged list of the users who joined one activity and lets the viewer open a user's videos
 * or invite a user. initData reads the activity id and owner id from the launch extras, wires the
 * refresh layout and the list, and then hands the activity id to the presenter. Pull-to-refresh
 * and load-more both go through the presenter's loadUsers. The presenter answers through the view
 * callbacks: finishRefresh and finishLoadMore stop the spinners, showEmptyView sets the
 * placeholder, and onOperateSuccess updates the adapter. mPresenter and adapter must already be
 * injected by setupActivityComponent, because initData uses both.
 */
package com.soltefen.active.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.DaggerJoinedUserListComponent;
import com.soltefen.active.mvp.contract.ActionContract;
import com.soltefen.active.mvp.presenter.JoinedUserListPresenter;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class JoinedUserListActivity extends BaseActivity<JoinedUserListPresenter> implements ActionContract.ActionView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled by the Dagger component in setupActivityComponent, so it is null until injection has
     * run and must not be touched earlier.
     */
    @Inject
    JoinedUsersAdapter adapter;

    private Context                  context;           // 上下文参数
    /**
     * Stays 0, like ownerId, when the activity is started without extras, and that 0 is then
     * passed to the presenter and the adapter unchanged.
     */
    private long activeId;
    private long                     ownerId;
    private LoadingDialog            loadingDialog;
    private View emptyView;

    /**
     * 用于打开该页面
     *
     * @param activeId 活动着Id
     */
    public static void start(Context context, long activeId, long ownerId) {
        // The keys written here must match the ones getLong reads in initData, or both ids
        // silently fall back to 0.
        Intent intent = new Intent(context, JoinedUserListActivity.class);
        // ownerId (the publisher) decides whether the invite button shows on each row.
        Bundle bundle = new Bundle();
        bundle.putLong("activeId", activeId);
        bundle.putLong("ownerId", ownerId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerJoinedUserListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        // A missing bundle leaves both ids at their default 0 instead of failing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.activeId = bundle.getLong("activeId");
            this.ownerId = bundle.getLong("ownerId");
        }
        // The listeners and the list are set up before the presenter learns the activity id, so
        // the views and adapter are ready when it starts delivering data.
        initRefreshListeners();
        initRecyclerView();
        mPresenter.setActiveId(activeId);
    }

    private void initRefreshListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The adapter gets the owner id, which it compares per row to decide whether to show the
        // invite button.
        adapter.setUserId(ownerId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row item is cast to UserInfo, so the injected adapter is expected to hold
                // UserInfo items.
                UserInfo user = (UserInfo) adapter.getItem(position);
                int viewId = view.getId();
                // Only these two child views react; a click on any other registered child view
                // does nothing.
                if (viewId == R.id.tv_see_video) {
                    ViewVideosActivity.start(context, activeId, user);
                } else if (viewId == R.id.tv_invitation) {
                    mPresenter.inviteUser(user.getId());
                }
            }
        });
    }

    private void showLoading(boolean flag) {
        // The dialog is built once on first use and reused afterwards, so repeated show and hide
        // calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (flag) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        showLoading(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // onRefresh passes true and onLoadMore passes false; that flag is the only difference
        // between the two callbacks.
        mPresenter.loadUsers(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadUsers(false);
    }

    @Override
    public void onOperateSuccess() {
        // After a successful invite the adapter is switched to status 1; this method does not
        // reload the list.
        adapter.setStatus(1);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        // The empty page is inflated once with no parent and cached, so later calls reuse the same
        // view.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // TextUtils.isEmpty is true for both null and "", so neither produces a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
