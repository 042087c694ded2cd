/*
 * Lists gift records of a given type, optionally for one user, with pull-to-refresh and load-more.
 * Two factories put the type, and optionally the user id, into the fragment arguments. initData
 * reads them and wires the views. Each onResume asks the presenter for records using both values,
 * so the list is requested again whenever the fragment comes back to the foreground. Refresh and
 * load-more go through loadRecords with true or false. The presenter answers through
 * finishRefresh, finishLoadMore, finishLoadMoreWithNoData, showEmpty2 and the loading hooks.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerGiftRecordListComponent;
import com.soltefen.user.mvp.contract.ProgressContract;
import com.soltefen.user.mvp.presenter.GiftRecordListPresenter;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public class GiftRecordListFragment extends BaseFragment<GiftRecordListPresenter> implements ProgressContract.GiftRecordListModel, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Inject
    GiftRecordListAdapter adapter;

    /**
     * Both fields stay 0 when there are no arguments.
     */
    private int type;
    private long userId;
    private LoadingDialog loadingDialog;
    private View emptyView;

    /**
     * No userId is stored here, so the getLong call in initData returns 0 for the missing key and
     * requestRecords receives userId 0.
     */
    public static GiftRecordListFragment newInstance(int giftType) {
        GiftRecordListFragment fragment = new GiftRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", giftType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores the user id, under the key that initData reads.
     */
    public static GiftRecordListFragment newInstance(int giftType, long userId) {
        GiftRecordListFragment fragment = new GiftRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", giftType);
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGiftRecordListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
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
            // getLong gives 0 when the key is absent, as with the single-argument factory.
            userId = bundle.getLong("userId");
        }
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so returning to this screen issues a new
        // request using the type and user id from the arguments.
        mPresenter.requestRecords(type, userId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true marks a pull-to-refresh; onLoadMore passes false.
        mPresenter.loadRecords(true);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Null-checked because the presenter may call back after the view bindings were cleared.
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadRecords(false);
    }

    @Override
    public void finishLoadMoreWithNoData() {
        // Tells the refresh layout that no further data exists, instead of only ending the current
        // load-more.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showEmpty2() {
        if (emptyView == null) {
            // Inflated once with no parent and kept for reuse, so repeated empty results do not
            // inflate again.
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * The dialog is built on first use with the loading title, and later calls reuse the same
     * instance.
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
        // Empty or null messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void setData(@Nullable Object obj) {
    }

    @Override
    public void killMyself() {
    }

}
