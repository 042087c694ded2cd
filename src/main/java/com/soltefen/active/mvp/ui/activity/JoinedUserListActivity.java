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
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * Screen listing the users who joined one activity; it serves as its own view and as both refresh
 * listeners of refreshLayout.
 */
public class JoinedUserListActivity extends BaseActivity<JoinedUserListPresenter> implements ActionContract.ActionView, b_2, d_2 {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    JoinedUsersAdapter adapter;

    private Context                  context;           // 上下文参数
    private long activeId;
    private long                     ownerId;
    private LoadingDialog            loadingDialog;
    private View emptyView;

    /**
     * 用于打开该页面
     *
     * @param activeId 活动着Id
     */
    public static void start(Context context, long activeId) {
        Intent intent = new Intent(context, JoinedUserListActivity.class);
        // Only activeId is put into the extras, so ownerId in initData reads 0 when the screen is
        // opened through this method.
        Bundle bundle = new Bundle();
        bundle.putLong("activeId", activeId);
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
        // This must be set first, because initRecyclerView and showLoading build their views and
        // dialogs from context.
        context = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 for a missing key, so an absent activeId or ownerId becomes
            // 0 instead of failing.
            this.activeId = bundle.getLong("activeId");
            this.ownerId = bundle.getLong("ownerId");
        }
        initRefreshListeners();
        // This runs after the extras are read because it hands ownerId to the adapter.
        initRecyclerView();
        mPresenter.setActiveId(activeId);
    }

    private void initRefreshListeners() {
        // The activity implements both listener types, so these casts choose which overload of a
        // receives it.
        refreshLayout.a((d_2) this);
        refreshLayout.a((b_2) this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setUserId(ownerId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The value returned for this position must be a UserInfo, or the cast throws
                // ClassCastException.
                UserInfo user = (UserInfo) adapter.b(position);
                int viewId = view.getId();
                if (viewId == R.id.tv_see_video) {
                    ViewVideosActivity.start(context, activeId, user);
                } else if (viewId == R.id.tv_invitation) {
                    // Only the user id is sent; the list is not changed here.
                    mPresenter.removeUser(user.getId());
                }
            }
        });
    }

    private void showLoading(boolean flag) {
        // The dialog is built on first use and then reused. A hide before any show still creates
        // it and then dismisses it.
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
    public void a(@NonNull RefreshLayout refreshLayout) {
        // a passes true and b passes false; that flag is the only difference between the two
        // callbacks.
        mPresenter.loadUsers(true);
    }

    @Override
    public void b(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadUsers(false);
    }

    @Override
    public void updateListStatus() {
        adapter.e(1);
    }

    @Override
    public void completeRefresh() {
        refreshLayout.b();
    }

    @Override
    public void completeLoadMore() {
        refreshLayout.c();
    }

    @Override
    public void showEmptyView() {
        if (emptyView == null) {
            // The view is inflated once and reused, so repeated empty results hand the adapter the
            // same view. With a null parent the root's layout_ attributes are not applied.
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.c(emptyView);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
