/*
 * Shows a two-column member grid of one list type with search, pull-to-refresh and load-more, and
 * serves as the view for MemberGridsPresenter. newInstance packs the type and four filter values
 * into arguments, and initData copies them into fields. onResume requests members only while the
 * list sits at its top. setData takes new filters from the parent, hands them to the presenter,
 * and reloads right away only when this page is resumed. The presenter reports back through
 * finishRefresh, finishLoadMore and showEmptyView.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.mulan7039.R;
import com.soltefen.user.component.MemberGridsFragmentComponent;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.presenter.MemberGridsPresenter;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class MemberGridsFragment extends BaseFragment<MemberGridsPresenter> implements MemberGridsContract.MemberGridsView, OnLoadMoreListener, OnRefreshListener {

  @BindView(R.id.et_search)
  EditText etSearch;
  /**
   * The bare R here is the imported com.soltefen.mulan7039.R, while this id and the layout and
   * resources below are qualified with com.soltefen.user.R.
   */
  @BindView(com.soltefen.user.R.id.iv_clear_search)
  ImageView ivClearSearch;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  @Inject
  MemberGridsAdapter memberGridsAdapter;

  private View emptyView;
  private LoadingDialog loadingDialog;

  private int type;//1推荐，2附近，3同城
  private int sexStatus; //搜索性别
  private int userStatus; //搜索会员地位
  private int lessThanAge; //年龄
  public long appearanceId; //体型

  /**
   * The argument keys must match initData and setData, including "lessthanAge".
   */
  public static MemberGridsFragment newInstance(int type, int sexStatus, int userStatus, int lessThanAge, long appearance) {
    MemberGridsFragment fragment = new MemberGridsFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putInt("sexStatus", sexStatus);
    args.putInt("userStatus", userStatus);
    args.putInt("lessthanAge", lessThanAge);
    args.putLong("appearanceId", appearance);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    MemberGridsFragmentComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(com.soltefen.user.R.layout.fragment_member_grids, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Without arguments every field stays 0.
    Bundle data = getArguments();
    if (data != null) {
      type = data.getInt("type");
      sexStatus = data.getInt("sexStatus");
      userStatus = data.getInt("userStatus");
      lessThanAge = data.getInt("lessthanAge");
      appearanceId = data.getLong("appearanceId");
    }
    initSearch();
    initRefresh();
    initRecyclerView();
  }

  private void initSearch() {
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE, so the clear icon keeps its space while the box is empty.
        ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key triggers autoRefresh, which reaches onRefresh with the trimmed text.
        // Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          refreshLayout.autoRefresh();
          //隐藏键盘
          KeyboardUtils.hideSoftInput(getActivity());
          return true;
        }
        return false;
      }
    });

    ivClearSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing only empties the box; the list is not reloaded until the next refresh.
        etSearch.getText().clear();
      }
    });
  }

  private void initRefresh() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    refreshLayout.setEnableLoadMore(true);
  }

  private void initRecyclerView() {
    // Two columns, with the public_mar_4dp spacing applied by the decoration for two spans.
    ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(mContext, 2));
    int spacing = getResources().getDimensionPixelSize(com.soltefen.user.R.dimen.public_mar_4dp);
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
    recyclerView.setAdapter(memberGridsAdapter);
    memberGridsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening a member needs a logged-in user; otherwise the no-login dialog is shown.
        if (UserCache.getInstance().getUserInfo() == null) {
          PublicNoLoginDialog dialog = new PublicNoLoginDialog();
          dialog.show(getChildFragmentManager(), "No Login");
          return;
        }
        UserInfo userInfo = (UserInfo) adapter.getItem(position);
        MemberInfoActivity.launch(mContext, userInfo.getId());
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Updated only when scrolling stops: true when the list cannot scroll further up.
          atTop = !recyclerView.canScrollVertically(-1);
        }
      }
    });
  }

  /**
   * Starts true so that the first onResume loads data.
   */
  boolean atTop = true;

  @Override
  public void onResume() {
    super.onResume();
    // A user who returns while scrolled down keeps their position, and no request is made.
    if (atTop)
      mPresenter.requestMembers(type, sexStatus, userStatus, lessThanAge, appearanceId);
  }

  @Override
  public void setData(@Nullable Object data) {
    // Anything other than a Bundle, null included, is ignored.
    if (data == null || !(data instanceof Bundle)) {
      return;
    }
    Bundle bundle = (Bundle) data;
    sexStatus = bundle.getInt("sexStatus");
    userStatus = bundle.getInt("userStatus");
    lessThanAge = bundle.getInt("lessthanAge");
    appearanceId = bundle.getLong("appearanceId");
    // The presenter keeps the new filters, so a child that is not resumed now uses them on its
    // next searchMembers call or onResume request.
    mPresenter.setSexStatus(sexStatus);
    mPresenter.setUserStatus(userStatus);
    mPresenter.setLessThanAge(lessThanAge);
    mPresenter.setAppearanceId(appearanceId);
    // Under the parent's resume-only-current pager, only the visible tab reloads at once, with the
    // current search text.
    if (isResumed()) {
      String searchKey = etSearch.getText().toString().trim();
      mPresenter.searchMembers(true, searchKey);
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    // true asks for the first page, using the trimmed search text, which may be empty.
    String searchKey = etSearch.getText().toString().trim();
    mPresenter.searchMembers(true, searchKey);
  }

  @Override
  public void finishRefresh() {
    // Guards against the presenter calling back after the bound view is gone.
    if (refreshLayout != null)
      refreshLayout.finishRefresh();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    String searchKey = etSearch.getText().toString().trim();
    mPresenter.searchMembers(false, searchKey);
  }

  @Override
  public void finishLoadMore() {
    if (refreshLayout != null)
      refreshLayout.finishLoadMore();
  }

  @Override
  public void showEmptyView() {
    // Inflated once without a parent and reused on later empty results.
    if (emptyView == null) {
      emptyView = LayoutInflater.from(mContext).inflate(com.soltefen.user.R.layout.public_empty_page, null, false);
    }
    memberGridsAdapter.setEmptyView(emptyView);
  }

  /**
   * 显示加载
   */
  private void toggleLoading(boolean isLoading) {
    // Built lazily on first use and reused for every later show or dismiss.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getContext());
      loadingDialog.setTitle(com.soltefen.user.R.string.public_loading);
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
