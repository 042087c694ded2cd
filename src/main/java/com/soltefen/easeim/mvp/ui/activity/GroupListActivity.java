/*
 * Lists conversations and lets the user open, pin or act on each one. Child-view taps in a row are
 * told apart by id: tapping the row asks the presenter for that group by conversation id, and the
 * presenter answers through openChat, which starts the chat screen. The pin button passes the
 * conversation to the presenter's toggleTop. Pull-to-refresh reloads the conversations, and
 * stopRefresh ends the spinner.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMConversation;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.GroupListComponent;
import com.soltefen.easeim.mvp.contract.GroupListContract;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.presenter.GroupListPresenter;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public class GroupListActivity extends BaseActivity<GroupListPresenter> implements GroupListContract.GroupListContractView, OnRefreshListener {

    /**
     * Injected in setupActivityComponent before initData attaches it.
     */
    @Inject
    ConversationListAdapter adapter;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private Context context;
    private LoadingDialog loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GroupListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // A shared list layout holding the refresh layout and recycler view bound below.
        return R.layout.public_activity_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set first because initRecyclerView builds its layout manager from it.
        context = this;
        initRefresh();
        initRecyclerView();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Only child views the adapter registers as clickable reach this listener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is an EMConversation.
                EMConversation conversation = (EMConversation) adapter.getItem(position);
                int id = view.getId();
                // 点击会话
                if (id == R.id.rl_conversation) {
                    // The conversation id is passed as the group id; the reply arrives via
                    // openChat.
                    mPresenter.showGroupInfo(conversation.conversationId());
                }
                // 置顶
                else if (id == R.id.btn_set_top) {
                    // The presenter receives the whole conversation to change its pinned state.
                    mPresenter.toggleTop(conversation);
                }
                // 删除
                else if (id == R.id.btn_delete) {
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the list; the presenter calls stopRefresh when done.
        mPresenter.loadConversations();
    }

    @Override
    public void openChat(GroupInfo groupInfo) {
        // Called by the presenter once the group for a tapped conversation is known.
        ChatActivity.startWithGroup(context, groupInfo);
    }

    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    private void setLoadingVisible(boolean visible) {
        // Created on first use and reused for each show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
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
        // Empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
