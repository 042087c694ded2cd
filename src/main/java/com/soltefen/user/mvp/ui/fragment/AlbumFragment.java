/*
 * Shows one user's photo album as a three-column grid with pull-to-refresh and load-more, and
 * opens a preview when a picture is tapped. The user id travels in the fragment arguments.
 * initData reads it, wires the refresh layout and adapter, and then gives the id to the presenter.
 * Refresh and load-more ask the presenter for pictures, and the presenter answers through
 * finishRefresh, finishLoadMore and the loading hooks. A tap opens the album viewer with the full
 * picture list when the id is the logged-in user's, and otherwise a plain viewer with only the
 * image URLs.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.app.Activity;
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerAlbumComponent;
import com.soltefen.user.mvp.contract.SubmitContract;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.presenter.AlbumPresenter;
import com.soltefen.user.mvp.ui.activity.ShowAlbumImagesActivity;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class AlbumFragment extends BaseFragment<AlbumPresenter> implements SubmitContract.AlbumContractModel, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled by injection in setupFragmentComponent, so it is null until that has run.
     */
    @Inject
    AlibumListAdapter adapter;

    private LoadingDialog loadingDialog;
    /**
     * Stays 0 if the fragment was created without arguments.
     */
    private long userId;

    /**
     * The id is stored under the key "userId", which initData reads back. Arguments are kept when
     * the system recreates the fragment; constructor parameters are not.
     */
    public static AlbumFragment newInstance(long userId) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the album component with this fragment as its view, then injects the adapter and
        // presenter fields.
        DaggerAlbumComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_fragment_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("userId");
        }
        initRefreshLayout();
        initRecyclerView();
        // The id is handed over only after the listeners and adapter are in place, so the views
        // are ready for whatever the presenter starts.
        mPresenter.setAlbumId(userId);
    }

    private void initRefreshLayout() {
        // The casts pick which listener interface is meant; refresh and load-more both route back
        // to this fragment.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    private void initRecyclerView() {
        // GridLayoutManager with span 3 lays the pictures out three per row.
        ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(mContext, 3));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Comparing against the cached logged-in user id chooses the viewer. For the
                // user's own album, the adapter's PictureBean list itself goes to
                // ShowAlbumImagesActivity, which needs mContext to be an Activity because of the
                // cast.
                if (userId == UserCache.getInstance().getUserId()) {

                    ShowAlbumImagesActivity.start(((Activity) mContext), "预览", position, adapter.getData());
                } else {
                    // The URLs are copied in adapter order, so position still points at the tapped
                    // picture; tapping the third cell opens at index 2.
                    List<String> mImages = new ArrayList<>();
                    for (PictureBean bean : (List<PictureBean>) adapter.getData()) {
                        mImages.add(bean.getUrl());
                    }
                    ShowImagesActivity.startAtPosition(mContext, "预览", position, mImages);
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true marks a pull-to-refresh request; onLoadMore passes false for the same call.
        mPresenter.loadPictures(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadPictures(false);
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is null-checked because a presenter callback can arrive after the view
        // bindings were cleared.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
    }

    /**
     * The dialog is created on first use and reused after that. A hide before any show still
     * creates it just to dismiss it.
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
        // Null or empty messages are dropped rather than shown as a blank toast.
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
