/*
 * Shows an editor for either a group's name or its notice, chosen by the title string resource
 * passed in the launch extras, and returns the updated group to the caller. A caller launches it
 * through start or startWithRequestCode, which pack the title id and a serialized GroupInfo.
 * initData unpacks them, inflates the matching editor into the content frame and hands the group
 * to the presenter. The confirm button checks the text and asks the presenter to update the name
 * or notice. The presenter then calls showGroupInfo, which sets RESULT_OK with the group and
 * finishes the screen.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.DaggerEditGroupInfoComponent;
import com.soltefen.easeim.mvp.contract.EditGroupInfoContract;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.presenter.EditGroupInfoPresenter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public class EditGroupInfoActivity extends BaseActivity<EditGroupInfoPresenter> implements EditGroupInfoContract.EditGroupInfoContractView {

    @BindView(R2.id.public_toolbar_title)
    TextView publicToolbarTitle;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;

    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * Decides both which editor is inflated and which save path the confirm button runs; only
     * im_modify_group_name and im_modify_group_notice are handled.
     */
    private int titleResId;
    private GroupInfo groupInfo;

    /**
     * Only the field matching titleResId is inflated and assigned; the other stays null.
     */
    private EditText nameEditText;
    private EditText noticeEditText;

    public static void start(Activity activity, int titleResId, GroupInfo groupInfo) {
        // Uses 1025 as the request code, so the caller's onActivityResult has to check for that
        // value.
        startWithRequestCode(activity, titleResId, groupInfo, 1025);
    }

    public static void startWithRequestCode(Activity activity, int titleResId, GroupInfo groupInfo, int requestCode) {
        Intent intent = new Intent(activity, EditGroupInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", titleResId);
        // Keyed by the GroupInfo simple name; initData and showGroupInfo use the same key, so the
        // caller reads the result back the way it sent it.
        bundle.putSerializable(GroupInfo.class.getSimpleName(), groupInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditGroupInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_group_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no title id to pick an editor, so an error toast is shown and
        // the screen closes before anything else is set up.
        if (bundle == null) {
            showMessage("请求码为空，未知操作!");
            killMyself();
            return;
        }
        titleResId = bundle.getInt("titleResId");
        groupInfo = (GroupInfo)bundle.getSerializable(GroupInfo.class.getSimpleName());

        setTitle(titleResId);

        View contentView = null;
        if (titleResId == R.string.im_modify_group_name) {
            // Inflated without a parent so that only the addView below attaches it; existing text
            // is prefilled when a group was passed.
            contentView = LayoutInflater.from(this).inflate(R.layout.view_edit_group_name, null, false);
            nameEditText = contentView.findViewById(R.id.et_group_name);
            if (groupInfo != null) {
                nameEditText.setText(groupInfo.getName());
            }
        }
        else if (titleResId == R.string.im_modify_group_notice) {
            contentView = LayoutInflater.from(this).inflate(R.layout.view_edit_group_notice, null, false);
            noticeEditText = contentView.findViewById(R.id.et_group_notice);
            if (groupInfo != null) {
                noticeEditText.setText(groupInfo.getNotice());
            }
        }
        flContent.addView(contentView);
        // The presenter keeps this group and uses it when updating the name or notice.
        mPresenter.setGroup(groupInfo);
    }

    @OnClick(R2.id.btn_confirm)
    public void onViewClicked() {
        // Closes the soft keyboard before the save starts.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        if (titleResId == R.string.im_modify_group_name) {
            saveGroupName();
        }
        else if (titleResId == R.string.im_modify_group_notice) {
            saveGroupNotice();
        }
    }

    private void saveGroupName() {
        String name = nameEditText.getText().toString();
        // An empty name is rejected here and never reaches the presenter; whitespace-only text
        // still passes, since isEmpty checks only null or zero length.
        if (TextUtils.isEmpty(name)) {
            showMessage("群名称不能为空!");
            return;
        }
        mPresenter.updateGroupName(name);
    }

    private void saveGroupNotice() {
        String notice = noticeEditText.getText().toString();
        // Same rule as for the name: an empty notice stops before the presenter is called.
        if (TextUtils.isEmpty(notice)) {
            showMessage("群公告不能为空!");
            return;
        }
        mPresenter.updateGroupNotice(notice);
    }

    @Override
    public void showGroupInfo(GroupInfo groupInfo) {
        // Called by the presenter after an update; packs the group under the same simple-name key
        // used at launch, sets RESULT_OK and finishes.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GroupInfo.class.getSimpleName(), groupInfo);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        killMyself();
    }

    private void setLoadingVisible(boolean visible) {
        // Creates the dialog on first use and then reuses it, so showLoading and hideLoading
        // toggle the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (visible) {
            loadingDialog.show();
        }
        else {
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
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}
