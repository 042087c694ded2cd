/*
 * Collects a report against a user and hands it to the presenter: a reason from a radio group,
 * free text and a list of pictures. The static start method passes the reported user's id, which
 * initData reads back. An injected adapter drives the picture grid: one view type opens an image
 * picker and the others open a preview. Picker and other results come back through
 * onActivityResult and change the adapter's data, and onSubmitSuccess closes the screen when the
 * presenter reports success.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lcw.library.imagepicker.ImagePicker;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.ReportUserComponent;
import com.soltefen.user.mvp.contract.ReportUserContract;
import com.soltefen.user.mvp.presenter.ReportUserPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;

public class ReportUserActivity extends BaseActivity<ReportUserPresenter> implements ReportUserContract.ReportUserView {

    @BindView(R2.id.rg_reasons)
    RadioGroup rgReasons;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.rv_picture)
    RecyclerView rvPicture;
    @Inject
    AddMediaAdapter mediaAdapter;

    /**
     * The activity itself, used as the context and as the starting point for the picker and
     * preview screens.
     */
    private FragmentActivity activity;
    /**
     * Stays 0 if the activity was opened without extras, for example when it was not launched
     * through start.
     */
    private long userId;
    private LoadingDialog loadingDialog;

    /**
     * Puts the id under the userId key that initData reads.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, ReportUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ReportUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report_user;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getLong("userId");
        }
        initPictureList();
    }

    private void initPictureList() {
        // The grid shows three pictures per row.
        rvPicture.setLayoutManager(new GridLayoutManager(activity, 3));
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A cell of view type 0 opens the picker; every other type opens the preview at
                // the tapped position over the adapter's data.
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 0) {
                    // The picker is given the adapter's current paths, which requires the data
                    // list to be an ArrayList. Its result returns under request code 261, which
                    // onActivityResult matches.
                    ImagePicker.getInstance()
                            .showImage(true)
                            .showCamera(true)
                            .setSelectMode(1)
                            .setMaxCount(9)
                            .setImageLoader(new ImagePickerLoader())
                            .setImagePaths((ArrayList<String>) mediaAdapter.getData())
                            .start(activity, 261);
                } else {
                    ShowImagesActivity.startAtPosition(activity, "预览", position, adapter.getData());
                }
            }
        });
        mediaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click removes the picture at that position, whichever child was
                // tapped.
                adapter.remove(position);
            }
        });
        rvPicture.setAdapter(mediaAdapter);
    }

    @OnClick(R2.id.btn_report)
    public void onViewClicked() {
        // The reason is the label of the checked radio button, so one button must be checked
        // before this runs.
        RadioButton button = (RadioButton) findViewById(rgReasons.getCheckedRadioButtonId());
        String reason = button.getText().toString();
        String content = mEtContent.getText().toString();

        // Sends the id read in initData, the reason, the typed text and the adapter's current
        // picture list.
        mPresenter.reportUser(userId, reason, content, mediaAdapter.getData());
    }

    @Override
    public void onSubmitSuccess() {
        killMyself();
    }

    /**
     * Built on first use with the activity saved in initData as its context.
     */
    private void toggleLoading(boolean pullToRefrash) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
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
        // Any result other than RESULT_OK is ignored for both request codes.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 257) {
            // Request 257 appends one picture, converting the returned Uri to a file path first.
            Uri result = ApkDownloader.getUriFromIntent(activity, data);
            String path = FileUtils2.getPathFromUri(activity, result);
            mediaAdapter.addData(path);
        }
        //图片选择返回结果
        if (requestCode == 261) {
            // The picker's list replaces the adapter's data rather than being appended, so the
            // grid shows exactly what was chosen.
            ArrayList<String> strings = data.getStringArrayListExtra("selectItems");
            mediaAdapter.setNewData(strings);
        }
    }
}
