/*
 * Searches members by a typed keyword and lists them, and a tapped row opens the add-friend
 * screen. Pressing the keyboard's search action stores the trimmed text in keyword and triggers
 * the refresh layout. The layout's onRefresh callback passes keyword to the presenter. The
 * presenter answers through the contract's view methods, which end the refresh, show the empty
 * page, toggle the loading dialog or show a toast. Load-more is switched off, so fetching happens
 * only through a refresh.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.DaggerSearchMemberComponent;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.presenter.SearchMemberPresenter;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * Registered under this path so other modules can open the screen through ARouter without a direct
 * class reference.
 */
@Route(path = "/user/SearchMemberActivity")
public class SearchMemberActivity extends BaseActivity<SearchMemberPresenter> implements SearchMemberContract.View, OnRefreshListener {
    /**
     * Supplied by the Dagger component built in setupActivityComponent, so it must be injected
     * before initRecyclerView attaches it to the list.
     */
    @Inject
    MemberListAdapter memberAdapter;

    @BindView(R2.id.et_search)             EditText etSearch;
    @BindView(R2.id.rl_search)             RelativeLayout rlSearch;
    @BindView(R2.id.iv_clear_search)       ImageView ivClearSearch;
    @BindView(R2.id.refreshLayout)         SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)          RecyclerView recyclerView;

    private Context context;
    /**
     * Last submitted search text. It stays null until the first search action, and onRefresh sends
     * whatever it holds, so a pull before any search passes null to the presenter.
     */
    private String keyword;
    /**
     * Inflated on the first showEmptyView call and reused on later ones.
     */
    private View emptyView;
    private LoadingDialog loadingDialog;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSearchMemberComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
        ;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept as a field so the anonymous listeners, the layout manager and the empty-view
        // inflater all use this activity as their context.
        this.context = this;

        this.initSearchListeners();
        this.initRefreshLayout();
        this.initRecyclerView();

    }

    @OnClick(R2.id.iv_clear_search)
    public void onViewClicked(View view) {
        // Clearing the text also fires onTextChanged with length 0, which hides the clear icon
        // again.
        if (view.getId() == R.id.iv_clear_search) {
            etSearch.getText().clear();
        }
    }


    private void initSearchListeners(){
        // Shows the search bar contained in the shared list layout for this screen.
        this.rlSearch.setVisibility(View.VISIBLE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, typing one character gives length 1 and shows the icon, and
                // deleting it gives length 0 and hides it.
                ivClearSearch.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling. The keyword is stored before autoRefresh, so
                // onRefresh reads the new value.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }

                return false;
            }
        });
    }


    private void initRefreshLayout() {
        this.refreshLayout.setOnRefreshListener(this);

        // With load-more disabled, the only fetch path is a refresh that calls searchMembers.
        this.refreshLayout.setEnableLoadMore(false);
    }


    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(this.memberAdapter);

        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to UserInfo, so the adapter's data must hold UserInfo entries.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);

                if (view.getId() == R.id.rl_member) {
                    // Comparing the row's IM id with the cached current user's IM id stops users
                    // from adding themselves; in that case a toast is shown instead of opening the
                    // add-friend screen.
                    if (userInfo.getImId().equals(UserCache.getInstance().getImId())) {
                        showMessage("不能添加自己");
                    } else {
                        AddFriendActivity.start(context, userInfo);
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Runs both on a manual pull and on autoRefresh from the search action; finishRefreshing
        // is the view method that stops the spinner afterwards.
        mPresenter.searchMembers(keyword);
    }

    @Override
    public void showEmptyView() {
        // The empty page is inflated once with no parent, and the same instance is handed to the
        // adapter on every empty result.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
            TextView tvEmtyHit = emptyView.findViewById(R.id.tvEmtyHit);
        }
        memberAdapter.setEmptyView(emptyView);
    }

    @Override
    public void finishRefreshing() {
        this.refreshLayout.finishRefresh();
    }

    private void setLoadingVisible(boolean visible) {
        // The dialog is created on first use; later calls only show or dismiss that same instance.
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
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}
