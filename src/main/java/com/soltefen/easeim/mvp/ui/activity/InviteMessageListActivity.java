/*
 * Lists invitation messages, each with accept and refuse buttons, and uses a presenter to load the
 * messages and act on them. Opening the screen zeroes the unread count in InviteMessageDao, then
 * sets up pull-to-refresh and the list. A refresh asks the presenter for a fresh load (true), and
 * load-more would ask for the next batch (false), but load-more is switched off. The presenter
 * ends a refresh through finishRefresh and reports progress and errors through showLoading,
 * hideLoading and showMessage.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.InviteMessageListComponent;
import com.soltefen.easeim.mvp.contract.InviteMessageListContract;
import com.soltefen.easeim.mvp.model.dao.InviteMessageDao;
import com.soltefen.easeim.mvp.model.entity.InviteMessage;
import com.soltefen.easeim.mvp.presenter.InviteMessageListPresenter;
import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public class InviteMessageListActivity extends BaseActivity<InviteMessageListPresenter> implements InviteMessageListContract.InviteMessageListContractView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Injected by the component in setupActivityComponent before initData attaches it to the list.
     */
    @Inject
    InviteMessageListAdapter adapter;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private Context context;
    private LoadingDialog loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        InviteMessageListComponent.builder()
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

        // Zeroed as soon as the screen opens, before any message is loaded or shown.
        InviteMessageDao.getInstance().setUnreadCount(0);

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // The activity itself serves as both the refresh and the load-more listener.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // With load-more off, swiping up never calls onLoadMore, so pull-to-refresh is the only
        // way the layout asks for data.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position goes to the presenter together with the message, so the
                // matching row can be found when the result comes back.
                InviteMessage message = (InviteMessage) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.btn_agree) {
                    //通过验证
                    mPresenter.acceptInvite(position, message);
                } else if (id == R.id.btn_refuse) {
                    //拒绝验证
                    mPresenter.refuseInvite(position, message);
                }
            }
        });
    }

    private void toggleLoading(boolean visibility) {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (visibility) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true marks a full reload, as opposed to the paging call in onLoadMore.
        mPresenter.loadInviteMessages(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadInviteMessages(false);
    }

    @Override
    public void finishRefresh() {
        // Stops the refresh spinner; the presenter calls this once a load finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
