/*
 * Paged two-column list of ActiveRequest items with pull-to-refresh and load-more, filtered by
 * type, theme id and payment method. The filter comes from the arguments in initData or from a
 * Bundle passed to setData. Every onResume and setData call hands it to the presenter's setQuery,
 * while refresh and load-more call loadList with true or false. The presenter answers through
 * finishRefresh, finishLoadMore, showEmptyView and the loading and message callbacks. Tapping an
 * item opens ActiveDetailActivity with that request.
 */
package com.soltefen.active.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.DaggerActiveListComponent;
import com.soltefen.active.mvp.contract.CommonToolContract;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.presenter.ActiveListPresenter;
import com.soltefen.active.mvp.ui.activity.ActiveDetailActivity;
import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;

public class ActiveListFragment extends BaseFragment<ActiveListPresenter> implements CommonToolContract.CommonToolView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Supplied by the component built in setupFragmentComponent.
     */
    @Inject
    ActiveListAdapter adapter;
    /**
     * Filter values default to 0, 0 and null when no argument supplies them.
     */
    private int type;
    private LoadingDialog loadingDialog;
    private View emptyView;
    private long themeId;
    private String paymentMethod;

    public static ActiveListFragment newInstance(int type) {
        ActiveListFragment fragment = new ActiveListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves "type" unset, so initData reads it as 0.
     */
    public static ActiveListFragment newInstanceWithTheme(long id, String paymentMethod) {
        ActiveListFragment fragment = new ActiveListFragment();
        Bundle args = new Bundle();
        args.putLong("themeId", id);
        args.putString("paymentMethod", paymentMethod);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerActiveListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_fragment_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type", 0);
            themeId = bundle.getLong("themeId", 0);
            paymentMethod = bundle.getString("paymentMethod");
        }
        setupRefresh();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setQuery reloads the first page with the current filter.
        mPresenter.setQuery(type, themeId, paymentMethod);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void setupRecyclerView() {
        int margin = getResources().getDimensionPixelSize(R.dimen.public_mar_4dp);
        // The spacing and the layout manager both use 2 columns; changing one without the other
        // misaligns the gaps.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, margin, true));
        ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives the raw adapter type, so a cast is needed; this list holds
                // only ActiveRequest items.
                ActiveRequest request = (ActiveRequest) adapter.getItem(position);
                ActiveDetailActivity.start(mContext, request);
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {
        // Example: an empty Bundle resets the filter to type 0, theme 0 and no payment method. A
        // null argument keeps the previous filter but still reloads.
        Bundle bundle = (Bundle) data;
        if (null != bundle) {
            type = bundle.getInt("type", 0);
            themeId = bundle.getLong("themeId", 0);
            paymentMethod = bundle.getString("paymentMethod");
        }
        // setQuery restarts the list from page 1, matching onRefresh.
        mPresenter.setQuery(type, themeId, paymentMethod);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passes true here and false from onLoadMore, so the presenter can tell a refresh from a
        // next-page request.
        mPresenter.loadList(true);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadList(false);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        // Inflated once with no parent and then reused for later empty results.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    private void toggleLoading(boolean toggle) {
        // Created on first use from getContext and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (toggle) {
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
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // reload the list only while this page is showing
        switch (requestCode) {
            // Only this request code is acted on; any other code falls through with no effect.
            case 1282:
                // While the fragment is hidden, no reload happens here; the next onResume reloads
                // through setQuery.
                if (isVisible()) {
                    mPresenter.loadList(true);
                }
                break;
        }
    }
}
