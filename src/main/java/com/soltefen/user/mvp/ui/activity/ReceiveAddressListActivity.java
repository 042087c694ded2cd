/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets the user pick, edit,
 * delete, set as default or add one. initData reads an optional select flag from the launching
 * intent, then wires the refresh layout and the list. Item taps either return the chosen address
 * to the caller or open the edit screen, while child taps and refreshes go to the presenter. The
 * presenter reports back through finishRefresh, the loading callbacks and showMessage, and a
 * successful return from another screen reloads the list.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.ReceiveAddressListComponent;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.presenter.ReceiveAddressListPresenter;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;

/**
 * @desc 收件地址列表
 */
@Route(path = "/user/ReceiveAddressListActivity")
public class ReceiveAddressListActivity extends BaseActivity<ReceiveAddressListPresenter>
        implements ReceiveAddressListContract.ReceiveAddressListView, OnRefreshListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by inject(this) in setupActivityComponent; initRecyclerView attaches listeners and
     * the header to it before setting it on the list.
     */
    @Inject
    ReceiveAddressAdapter addressAdapter;

    private Context context;
    /**
     * True only when the launcher passed isSelect as true; it stays false when the intent has no
     * extras. It decides whether an item tap returns the address or opens it for editing.
     */
    private boolean selectMode;
    /**
     * Created lazily on the first toggleLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ReceiveAddressListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept so the listeners and the header can use the activity as a Context and cast it back
        // to Activity when starting other screens.
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectMode = bundle.getBoolean("isSelect");
        }
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiveAddressEntity receiveAddressEntity = (ReceiveAddressEntity) adapter.getItem(position);
                //选择模式
                if (selectMode) {
                    // In select mode, the address is returned under its class's simple name as the
                    // key, with RESULT_OK, and the screen closes. The caller must read it with
                    // that same key.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ReceiveAddressEntity.class.getSimpleName(), receiveAddressEntity);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    killMyself();
                } else {
                    // Outside select mode, the tapped address is passed to the same start call
                    // that the header uses with null.
                    AddReceiveAddressActivity.start((Activity) context, receiveAddressEntity);
                }
            }
        });
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiveAddressEntity receiveAddressEntity = (ReceiveAddressEntity) adapter.getItem(position);
                // A child click is matched by view id against three controls; any other id does
                // nothing.
                int id = view.getId();
                //设置当前用户收货地址
                if (id == R.id.rbtn_is_default && receiveAddressEntity.getIsDefault() != 1) {
                    // The entity is marked default before the presenter is asked to save it.
                    // Tapping the radio of an address whose isDefault is already 1 sends nothing.
                    receiveAddressEntity.setIsDefault(1);
                    mPresenter.setDefaultAddress(receiveAddressEntity);
                }
                //修改当前用户收货地址
                if (id == R.id.tv_editor) {
                    // Editing opens the same screen as an item tap outside select mode, even while
                    // select mode is on.
                    AddReceiveAddressActivity.start((Activity) context, receiveAddressEntity);
                }
                //删除当前用户收货地址
                else if (id == R.id.tv_del) {
                    // Deletion is requested by id only; the entity itself is not passed.
                    mPresenter.deleteAddress(receiveAddressEntity.getId());
                }
            }
        });
        // The header is added before the adapter is set on the list.
        addressAdapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(addressAdapter);
    }

    private View createHeaderView() {
        // Inflated with no parent, so the layout params of the header's root are not applied by
        // the list at inflation time.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_add_receive_address_header, null, false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null where item taps pass an address.
                AddReceiveAddressActivity.start((Activity) context, null);
            }
        });
        return headerView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The presenter reloads with true; the spinner stops only when the presenter calls
        // finishRefresh.
        mPresenter.loadAddresses(true);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * True shows the shared dialog and false dismisses it; the dialog is built on first use with
     * the loading title.
     */
    private void toggleLoading(boolean pullToRefrash) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (pullToRefrash) {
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
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, whatever the request code; any other result leaves the
        // list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                mPresenter.loadAddresses(true);
                break;
        }
    }
}
