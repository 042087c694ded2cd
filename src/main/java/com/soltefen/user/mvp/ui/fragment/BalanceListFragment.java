/*
 * Lists balance records of one type with row dividers, pull-to-refresh and load-more. newInstance
 * puts the type in the fragment arguments. initData reads it, sets up listeners and the adapter,
 * then gives the type to the presenter. Refresh and load-more call loadRecords with true or false,
 * and the presenter answers through finishRefresh, finishLoadMore, showEmpty2 and the loading
 * hooks.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerBalanceListComponent;
import com.soltefen.user.mvp.contract.StepContract;
import com.soltefen.user.mvp.presenter.BalanceListPresenter;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public class BalanceListFragment extends BaseFragment<BalanceListPresenter> implements StepContract.BalanceListContractModel, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Injected in setupFragmentComponent, before initData uses it.
     */
    @Inject
    BalanceRecordAdapter adapter;

    /**
     * Stays 0 when the fragment has no arguments, and that 0 is what the presenter receives.
     */
    private int type;
    private LoadingDialog loadingDialog;
    /**
     * Inflated once by showEmpty2 and reused for every later empty result.
     */
    private View emptyView;

    /**
     * The type is stored under the key "type", the key initData reads back.
     */
    public static BalanceListFragment newInstance(int type) {
        BalanceListFragment fragment = new BalanceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBalanceListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_fragment_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        initRefreshLayout();
        initRecyclerView();
        // The type goes to the presenter last, once the refresh listeners and adapter are
        // attached.
        mPresenter.setBalanceType(type);
    }

    private void initRefreshLayout() {
        // The casts pick the listener interfaces this fragment implements, so both gestures call
        // back here.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    private void initRecyclerView() {
        // A vertical DividerItemDecoration draws a line between rows of the linear list.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true marks a pull-to-refresh; onLoadMore sends false through the same presenter method.
        mPresenter.loadRecords(true);
    }

    @Override
    public void finishRefresh() {
        // Called by the presenter to end the refresh animation once a refresh request has
        // finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadRecords(false);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmpty2() {
        if (emptyView == null) {
            // Inflated with no parent, so the attributes on the layout's root are not applied as
            // layout params; the adapter then hosts the view.
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.public_empty_page, null, false);
        }
        // Setting the same cached view again does not inflate a new one.
        adapter.setEmptyView(emptyView);
    }

    /**
     * One LoadingDialog is created lazily with the loading title and then reused for every show
     * and hide.
     */
    private void showLoadingDialog(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        showLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty text never reaches the toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void setData(@Nullable Object obj) {
        //暂不需要处理
    }

    @Override
    public void killMyself() {
    }

}
