/*
 * Shows a group's members in a list with a side index bar, and acts in one of three ways depending
 * on how it was opened and its mode: it returns a tapped member to the caller, lets the owner tick
 * and remove members in edit mode, or opens a tapped member's profile. startForResult passes an IM
 * group id plus a select flag, while start passes a whole GroupInfo whose own id then replaces any
 * id extra. initData reads these before wiring the adapter and handing the id to the presenter.
 * The edit mode field, header, delete button and adapter state are kept in step only through
 * setEditMode.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.GroupUserListComponent;
import com.soltefen.easeim.mvp.contract.GroupUserListContract;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.presenter.GroupUserListPresenter;
import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;
import com.soltefen.easeim.mvp.ui.widget.sideview.Sidebar;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.TopLayoutManager;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class GroupUserListActivity extends BaseActivity<GroupUserListPresenter> implements GroupUserListContract.GroupUserListContractView {
    /**
     * Injected by the component in setupActivityComponent; initData and initAdapter use it without
     * a null check.
     */
    @Inject
    GroupUserListAdapter adapter;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.sidebar)
    Sidebar sidebar;
    @BindView(R2.id.tv_floating_header)
    TextView tvFloatingHeader;
    @BindView(R2.id.rl_edit_header)
    RelativeLayout rlEditHeader;
    @BindView(R2.id.btn_delete)
    Button btnDelete;

    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * Set only when opened through start; null after startForResult, which hides the edit menu and
     * skips marking the owner in the adapter.
     */
    private GroupInfo group;
    private String groupImId;
    /**
     * True only when startForResult passed true; a tap then returns the member instead of editing
     * or opening a profile.
     */
    private boolean selectMode = false;
    private boolean editMode = false;

    /**
     * Uses request code 1026; the caller must be an Activity, and the returned Intent carries the
     * chosen GroupMember under its class's simple name.
     */
    public static void startForResult(Activity context, String groupId, boolean isSelectUser) {
        Intent intent = new Intent(context, GroupUserListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectUser", isSelectUser);
        bundle.putString("groupImId", groupId);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1026);
    }

    /**
     * No select flag is put, so selectMode reads false, and the group's own IM id is used instead
     * of a separate id extra.
     */
    public static void start(Context context, GroupInfo groupInfo) {
        Intent intent = new Intent(context, GroupUserListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GroupInfo.class.getSimpleName(), groupInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GroupUserListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_user_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupImId = bundle.getString("groupImId");
            selectMode = bundle.getBoolean("isSelectUser");
            group = (GroupInfo) bundle.getSerializable(GroupInfo.class.getSimpleName());
            // A GroupInfo extra wins over any groupImId extra, since its id is written last.
            if (group != null) {
                groupImId = group.getImId();
            }
        }

        // Runs after the extras are read because initAdapter needs group to pass the owner id to
        // the adapter.
        initAdapter();
        sidebar.setListView(recyclerView);
        mPresenter.setGroupId(groupImId);
    }

    private void initAdapter() {
        // The list is configured before the adapter is attached and the sidebar is pointed at it.
        ArmsUtils.configRecyclerView(recyclerView, new TopLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The adapter learns the owner id only when the full group was passed in.
        if (group != null) {
            adapter.setCurrentUserId(group.getOwnerId());
        }
        // Branches are tried in order: select mode first, then edit mode, then the profile as the
        // fallback.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMember groupMember = (GroupMember) adapter.getItem(position);

                if (selectMode) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(GroupMember.class.getSimpleName(), groupMember);
                    intent.putExtras(bundle);
                    // The member is put in the result before finishing, so the caller receives it
                    // in its activity result.
                    setResult(Activity.RESULT_OK, intent);

                    killMyself();
                } else if(editMode&&groupMember.getId()!=UserCache.getInstance().getUserId()){
                    // Flips the row's selection, then rebinds only that row so its tick state
                    // redraws.
                    if(GroupUserListActivity.this.adapter.isSelected(position)){
                        GroupUserListActivity.this.adapter.setSelected(position,false);
                    }else {
                        GroupUserListActivity.this.adapter.setSelected(position,true);
                    }
                    GroupUserListActivity.this.adapter.notifyItemChanged(position);
                }else {
                    // The member's id goes under "userId" to the route "/user/MemberInfoActivity".
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", groupMember.getId());
                    ArouterUtils.startActivityWithBundle(GroupUserListActivity.this.context, "/user/MemberInfoActivity", bundle);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMember groupMember = (GroupMember) adapter.getItem(position);
                // Only the sofa status checkbox reacts; other child views of the row are ignored.
                if (view.getId() == R.id.cb_sofa_status) {
                    mPresenter.setSofaMember(groupMember);
                }
            }
        });
    }

    @OnClick({R2.id.tv_cancel, R2.id.btn_complete, R2.id.btn_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Cancel and complete both just leave edit mode.
        if (id == R.id.tv_cancel) {
            setEditMode(false);
        } else if (id == R.id.btn_complete) {
            setEditMode(false);
        } else if (id == R.id.btn_delete) {
            List<GroupMember> deleteMembers=this.adapter.getSelectedItems();
            // A null or empty selection shows a prompt and returns without calling the presenter.
            if(deleteMembers==null||deleteMembers.size()==0){
                showMessage("请至少选择一名成员!");
                return;
            }
            mPresenter.removeMembers(deleteMembers);
        }
    }

    /**
     * Call this rather than assigning editMode directly, so the header, delete button and adapter
     * stay in step with the field.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        rlEditHeader.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
        btnDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit menu appears only when the group is known and the signed-in user owns it; true
        // is still returned otherwise.
        if (group != null) {
            if (group.getOwnerId() == UserCache.getInstance().getUserId()) {
                getMenuInflater().inflate(R.menu.menu_edit_black, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.item_edit) {
            //编辑群成员
            setEditMode(true);
        } else if (id == android.R.id.home) {
            // Home goes through onBackPressed, so in edit mode it only leaves edit mode.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // In edit mode the first back press only leaves edit mode; a second press closes the
        // screen.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setResultOk() {
        setResult(Activity.RESULT_OK);
    }

    private void toggleLoading(boolean visibility) {
        // The dialog is created on first use and reused for every later show and dismiss.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (visibility) {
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
        // Empty or null-like empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
