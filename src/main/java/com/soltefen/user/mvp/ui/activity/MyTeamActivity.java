/*
 * Lists team members in a single column with pull-to-refresh and no load-more. Each pull asks the
 * presenter to request the data again, and the presenter answers through finishRefresh,
 * showEmptyView, showLoading, hideLoading and showMessage. Tapping a member row opens that
 * member's info screen by id.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.MyTeamComponent;
import com.soltefen.user.mvp.contract.TeamContract;
import com.soltefen.user.mvp.presenter.MyTeamPresenter;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

@SuppressWarnings("unused")
public class MyTeamActivity extends BaseActivity<MyTeamPresenter> implements TeamContract.View, OnRefreshListener {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Inject
    MemberListAdapter memberAdapter;

    /**
     * Set to this activity in initData and used for layouts and navigation.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    private View emptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MyTeamComponent
                .builder()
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

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        // Only refresh is offered; requestDatas takes no page argument.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(memberAdapter);

        memberAdapter.setMode(5);
        // Only taps on the rl_member child react: the item at that position is read as a UserInfo
        // and its id opens the member info screen.
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);

                int i = view.getId();
                if (i == R.id.rl_member) {
                    MemberInfoActivity.launch(context, userInfo.getId());
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        // The empty page is inflated once, without a parent, and reused for every later empty
        // result.
        if (emptyView == null) emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        memberAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull reloads the whole list.
        mPresenter.requestDatas();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    private void toggleLoadingDialog(boolean show) {
        // Built on first use with the loading title and reused; unlike the album screen it calls
        // show even when the dialog is already visible.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (show) loadingDialog.show();
        else loadingDialog.dismiss();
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
        // TextUtils.isEmpty drops both null and empty messages, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
