/*
 * Shows a searchable, pull-to-refresh, paged list of members whose kind (friends, follows or fans)
 * comes from an int passed in the launch intent. initData reads that type, sets the title, wires
 * search, refresh and the RecyclerView, then hands the type to the presenter. The presenter and
 * adapter are injected through the Dagger component built in setupActivityComponent. The presenter
 * calls back through the View methods to end a refresh or load-more, show the empty page, toggle a
 * loading dialog or show a toast. The search keyword is held here and passed to every load, so
 * refresh and load-more both use the last submitted search.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.DaggerMemberListComponent;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.presenter.MemberListPresenter;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

@Route(path = "/user/MemberListActivity")
public class MemberListActivity extends BaseActivity<MemberListPresenter> implements MemberListContract.View,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @Inject
    MemberListAdapter adapter;

    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.btn_add_firend)
    Button btnAddFirend;

    @BindView(R2.id.iv_clear_search)
    ImageView ivClearSearch;

    @BindView(R2.id.et_search)
    EditText etSearch;

    private int userType;

    private Context context;
    private LoadingDialog loadingDialog;
    private String searchKeyword;
    private View emptyView;

    /**
     * The type is stored under the key userType, the same key initData reads; 1, 2 and 3 select
     * friends, follows and fans.
     */
    public static void start(Context context, final int type) {
        Intent intent = new Intent(context, MemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userType", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the generated component from the app component and this view, then injects this
        // activity's @Inject fields such as adapter.
        DaggerMemberListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_member_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // Extras may be absent; userType then stays 0, which matches none of the branches below,
        // so no title is set, the add-friend button is not touched, and 0 goes to the adapter and
        // presenter.
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) userType = bd.getInt("userType");

        if (userType == 1) { //好友
            setTitle(R.string.user_firend);
            btnAddFirend.setVisibility(View.VISIBLE);
        } else if (userType == 3) { //粉丝
            setTitle(R.string.user_fans);
        } else if (userType == 2) { //关注
            setTitle(R.string.user_follow);
        }

        setupSearch();
        setupRefresh();
        setupRecyclerView();
        mPresenter.switchListType(userType);
    }

    @OnClick({R2.id.btn_add_firend, R2.id.iv_clear_search})
    public void onViewClicked(View view) {
        // One handler serves both annotated views, told apart by id; the R ids compared here and
        // the R2 ids in the annotation refer to the same views.
        int id = view.getId();
        if (id == R.id.btn_add_firend) {
            ArmsUtils.startActivity(SearchMemberActivity.class);
        } else if (id == R.id.iv_clear_search) {
            // Clearing the text fires onTextChanged with length 0, which hides the clear icon; it
            // neither resets searchKeyword nor reloads the list.
            etSearch.getText().clear();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    private void setupSearch() {
        rlSearch.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space reserved, so the layout does
                // not shift as text appears or disappears.
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is captured only on submit, so typing alone does not change what
                    // later loads send; input of only spaces becomes an empty string.
                    searchKeyword = etSearch.getText().toString().trim();
                    //刷新列表
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void setupRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        // The adapter gets the same userType the presenter receives, before it is attached to the
        // RecyclerView.
        adapter.setMode(userType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched by the clicked row's adapter position, and the cast assumes
                // every item in the adapter is a UserInfo.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.rl_member) {
                    //进入会员详情页面activity
                    MemberInfoActivity.launch(context, userInfo.getId());
                } else if (id == R.id.btn_cancel_follow) {
                    // Tapping the cancel-follow button sends the row's position along with the
                    // member id to the presenter.
                    mPresenter.updateMemberState(userInfo.getId(), position);
                }

            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh passes true and load-more passes false; both carry the current keyword, which
        // stays null until the first search is submitted.
        mPresenter.loadMembers(true, searchKeyword);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMembers(false, searchKeyword);
    }

    @Override
    public void finishRefresh() {
        // The presenter calls these when a load ends so the refresh header or load-more footer
        // stops its indicator.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        // The empty page is inflated once, with no parent, and the same view is handed to the
        // adapter on every later empty result.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    private void showLoadingDialog(boolean show) {
        // The dialog is created lazily on first use, so a hideLoading before any showLoading
        // creates one only to dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) loadingDialog.show();
        else loadingDialog.dismiss();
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
        // Empty messages are skipped so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }


}
