/*
 * Shows the user's invite codes in a pull-to-refresh list, and copies a code when one of its row's
 * child views is tapped. It acts as the view for InviteCodeListPresenter, which Dagger injects
 * along with the adapter in setupFragmentComponent. The list type comes from the "type" argument
 * and is sent to the presenter on every onResume. Refresh and load-more both call the presenter's
 * loadInviteCodes with a flag.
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
import com.soltefen.user.component.InviteCodeListFragmentComponent;
import com.soltefen.user.mvp.contract.InviteCodeListContract;
import com.soltefen.user.mvp.model.entity.InviteCode;
import com.soltefen.user.mvp.presenter.InviteCodeListPresenter;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;

/**
 * 我的邀请码
 */
public class InviteCodeListFragment extends BaseFragment<InviteCodeListPresenter> implements InviteCodeListContract.InviteCodeListModel, OnLoadMoreListener, OnRefreshListener {

  @Inject
  InviteCodeAdapter inviteCodeAdapter;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Taken from the "type" argument; stays 0 when no arguments were set.
   */
  private int type;
  private LoadingDialog loadingDialog;

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    InviteCodeListFragmentComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.public_fragment_list, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Arguments must be read before the first onResume, which passes type to the presenter.
    Bundle arguments = getArguments();
    if (arguments != null) {
      type = arguments.getInt("type");
    }
    initRefresh();
    initRecyclerView();
  }

  private void initRefresh() {
    // Only the refresh listener is registered here.
    refreshLayout.setOnRefreshListener(this);
  }

  private void initRecyclerView() {
    recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));  //添加分割线
    ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
    // The adapter reports child-view clicks; the tapped row's code goes to ApkDownloader.copyText.
    inviteCodeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InviteCode inviteCode = (InviteCode) adapter.getItem(position);
        ApkDownloader.copyText(mContext, inviteCode.getCode());
      }
    });
    recyclerView.setAdapter(inviteCodeAdapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the list is requested again each time the page returns to the
    // foreground.
    mPresenter.requestInviteCodes(type);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    // true asks the presenter for a reload.
    mPresenter.loadInviteCodes(true);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    // false asks for the next batch.
    mPresenter.loadInviteCodes(false);
  }


  @Override
  public void setData(@Nullable Object data) {

  }


  /**
   * 显示加载
   */
  private void toggleLoading(boolean isLoading) {
    // Built lazily on first use and reused for every later show or dismiss.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getContext());
      loadingDialog.setTitle(R.string.public_loading);
    }
    if (isLoading) {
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
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showShort(message);
    }
  }

  @Override
  public void killMyself() {

  }

}
