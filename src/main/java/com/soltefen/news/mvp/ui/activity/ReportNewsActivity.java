/*
 * Screen for reporting a news item: the user picks a reason in a radio group, may write text and
 * attach up to nine images, and ReportNewsPresenter.report receives the news id, reason, text and
 * image paths. The id comes from the launch Intent, and the injected AddMediaAdapter holds the
 * image paths. The picker (request 261) replaces that list, while request 257 appends one path
 * resolved from a returned Uri. showLikeResult closes the screen, and showLoading and hideLoading
 * toggle a lazily created dialog.
 */
package com.soltefen.news.mvp.ui.activity;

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
import com.soltefen.news.R;
import com.soltefen.news.R2;
import com.soltefen.news.component.DaggerReportNewsComponent;
import com.soltefen.news.mvp.contract.LikeContract;
import com.soltefen.news.mvp.presenter.ReportNewsPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;

public class ReportNewsActivity extends BaseActivity<ReportNewsPresenter> implements LikeContract.LikeView {

    /**
     * Filled by injection; its data list is the set of image paths sent with the report.
     */
    @Inject
    AddMediaAdapter mediaAdapter;
    /**
     * 显示菜单
     */
    private static final String[] OPTIONS = new String[]{"拍摄", "从相册选择"};

    @BindView(R2.id.rg_reasons)
    RadioGroup rgReasons;
    @BindView(R2.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R2.id.et_content)
    EditText mEtContent;

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Stays 0 when the launch Intent carries no extras.
     */
    private long newsId;

    /**
     * Uses startActivity, so no result goes back to the caller.
     */
    public static void start(Context content, long newsId) {
        Intent intent = new Intent(content, ReportNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", newsId);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerReportNewsComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_report_news;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.activity = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong returns 0 if the key is missing.
            newsId = extras.getLong("newsId");
        }

        //图片列表
        initPictureList();
    }

    /**
     * 图片列表
     */
    private void initPictureList() {
        //初始化图片网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rvPicture.setLayoutManager(gridLayoutManager);

        //item事件
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否添加按钮
                if (adapter.getItemViewType(position) == 0) {
                    // The add tile opens the picker with the camera shown and the current paths
                    // preselected; the cast needs the list to be an ArrayList.
                    ImagePicker.getInstance()
                        .showImage(true)
                        .showCamera(true)
                        .setSelectMode(1)
                        .setMaxCount(9)
                        .setImageLoader(new ImagePickerLoader())
                        .setImagePaths((ArrayList<String>) mediaAdapter.getData())
                        .start(activity, 261);
                } else {
                    // Opens the preview at the tapped index over the whole list.
                    ShowImagesActivity.startAtPosition(activity, "预览", position, adapter.getData());
                }
            }
        });
        mediaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on an item's child view removes that image from the list.
                adapter.remove(position);
            }
        });
        //设置适配器
        rvPicture.setAdapter(mediaAdapter);
    }

    @OnClick(R2.id.btn_report)
    public void onViewClicked() {
        // Assumes a reason is checked: with none, the checked id is -1 and no RadioButton is
        // found.
        RadioButton reportRb = (RadioButton) findViewById(rgReasons.getCheckedRadioButtonId());
        String reason = reportRb.getText().toString();
        String content = mEtContent.getText().toString();
        // Sends whatever is present, with no checks on the text or the image count.
        mPresenter.report(newsId, reason, content, mediaAdapter.getData());
    }

    /**
     * The title is set only when the dialog is first created.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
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
        // Non-OK results are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // A Uri is resolved from the Intent, converted to a file path and appended.
        if (requestCode == 257) {
            Uri pictureUri = ApkDownloader.getUriFromIntent(activity, data);
            String filePath = FileUtils2.getPathFromUri(activity, pictureUri);
            mediaAdapter.addData(filePath);
        }

        // The picker selection replaces the whole list, including earlier camera additions.
        if (requestCode == 261) {
            ArrayList<String> imagesList = data.getStringArrayListExtra("selectItems");
            //设置进行处理或展示处理后的图片
            mediaAdapter.setNewData(imagesList);
        }
    }

    @Override
    public void showLikeResult() {
        killMyself();
    }
}
