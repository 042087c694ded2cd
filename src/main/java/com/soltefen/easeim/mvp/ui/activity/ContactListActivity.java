/*
 * Shows the contact list with a search box that filters it as the user types, and pull-to-refresh
 * that asks the presenter to reload the contacts. The component built in setupActivityComponent
 * supplies the list adapter, initView names the layout, and initData wires the search box, the
 * refresh layout and the list in that order. Tapping a row opens a chat, tapping a row's member
 * area opens that member's page, and the delete button hands the contact's imId and row position
 * to the presenter. The presenter reports back through the ContactListView methods, which stop the
 * refresh indicator, set the empty page, toggle a lazily built loading dialog and show toasts.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.ContactListComponent;
import com.soltefen.easeim.mvp.contract.ContactListContract.ContactListView;
import com.soltefen.easeim.mvp.presenter.ContactListPresenter;
import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

@Route(path = "/im/ContactListActivity")
public class ContactListActivity extends BaseActivity<ContactListPresenter> implements ContactListView, OnRefreshListener {

    @BindView(R2.id.btn_add_firend)
    Button btnAddFirend;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Supplied by the component built in setupActivityComponent. Search filtering and the list
     * both use this one instance, so it must be injected before initData runs.
     */
    @Inject
    ContactListAdapter contactListAdapter;

    /**
     * Set to the activity in initData and used for routing, inflation and the layout manager. It
     * is null before initData runs.
     */
    private Context context;
    /**
     * Inflated once by showEmptyView and reused on later calls.
     */
    private View emptyView;
    private LoadingDialog loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ContactListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assigned first because initRecyclerView builds its layout manager from context.
        context = this;
        initSearch();
        initRefresh();
        initRecyclerView();
    }

    /**
     * Handles both bound clicks and tells them apart by view id.
     */
    @OnClick({R2.id.btn_add_firend, R2.id.iv_clear_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_firend) {
            ArouterUtils.startActivity(context, "/user/SearchMemberActivity");
        } else if (id == R.id.iv_clear_search) {
            // Clearing the text fires onTextChanged with an empty sequence, which hides this icon
            // and reruns the filter with an empty query.
            etSearch.getText().clear();
        }
    }

    private void initSearch() {
        rlSearch.setVisibility(View.VISIBLE);
        // Each edit reruns the filter with the full current text, so typing "ab" filters first on
        // "a" and then on "ab". The clear icon shows only while the text is non-empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // Filter.filter does its filtering off the UI thread and publishes the results
                // back on it, so the list changes after this call returns.
                contactListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        // With load-more turned off, only a pull-down gesture reaches onRefresh.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        recyclerView.setAdapter(contactListAdapter);
        // A row tap opens the chat screen for the contact's imId, with chatType set to 1.
        contactListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This cast holds only while the adapter's items are UserInfo objects.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("imId", userInfo.getImId());
                bundle.putInt("chatType", 1);
                ArouterUtils.startActivityWithBundle(context, "/im/ChatActivity", bundle);
            }
        });
        // Child clicks are told apart by view id: rl_member opens the member page with userId and
        // imId, and btn_delete passes imId and the row position to the presenter. Any other child
        // id does nothing.
        contactListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.rl_member) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userInfo.getId());
                    bundle.putString("imId", userInfo.getImId());
                    ArouterUtils.startActivityWithBundle(context, "/user/MemberInfoActivity", bundle);
                } else if (viewId == R.id.btn_delete) {
                    mPresenter.updateContactItem(userInfo.getImId(), position);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloading goes through the presenter, and the indicator keeps spinning until
        // finishRefresh is called.
        mPresenter.loadContacts();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmptyView() {
        if (emptyView == null) {
            // Inflated with no parent because the adapter attaches it itself.
            emptyView = LayoutInflater.from(context).inflate(R.layout
                    .public_empty_page, null, false);
        }
        contactListAdapter.setEmptyView(emptyView);
    }

    /**
     * Builds the dialog on first use, so a hideLoading call before any showLoading still creates
     * the dialog and then dismisses it.
     */
    private void toggleLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) {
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
        // TextUtils.isEmpty is true for both null and empty text, so neither produces a blank
        // toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}
