/*
 * A form for joining one activity, identified by the activeId passed to start. initData fills in
 * the cached phone number and sets up a three-column media grid. Tapping the add entry opens a
 * popup with two choices: open the camera screen or pick from the album. onActivityResult takes
 * the camera result and appends it, while an album result replaces the list. onViewClicked checks
 * the phone number, the WeChat id and that there are at least two media entries before handing
 * them to the presenter. The presenter then calls back showLoading, hideLoading, showMessage or
 * onJoinSuccess, and onJoinSuccess returns RESULT_OK to the caller.
 */
package com.soltefen.active.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lcw.library.imagepicker.ImagePicker;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.DaggerJoinActiveComponent;
import com.soltefen.active.mvp.contract.LoadingContract;
import com.soltefen.active.mvp.presenter.JoinActivePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;
import me.jessyan.armscomponent.commonres.ui.CameraActivity;
import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.view.popup.BaseSelectPopup;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * 参加活动
 */
public class JoinActiveActivity extends BaseActivity<JoinActivePresenter> implements LoadingContract.LoadingView {
    /**
     * Positions 0 and 1 here are the two branches of onMediaItemClick.
     */
    private static final String[] mediaTypeNames = new String[]{"拍摄", "从相册选择"};

    /**
     * Supplied by the Dagger component built in setupActivityComponent, so it is null until that
     * has run.
     */
    @Inject
    AddMediaAdapter mediaAdapter;

    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R2.id.et_wechat_number)
    EditText etWechatNumber;
    @BindView(R2.id.rv_media)
    RecyclerView rvMedia;

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;

    /**
     * Stays 0 if the intent carried no extras.
     */
    private long activeId;

    private BaseSelectPopup<String> mediaPopup;  //照片、视频选项弹出框

    /**
     * 启动Activity
     */
    public static void start(Activity context, long activeId) {
        Intent intent = new Intent(context, JoinActiveActivity.class);
        Bundle bundle = new Bundle();
        // The key "activeId" must match the one read in initData.
        bundle.putLong("activeId", activeId);
        intent.putExtras(bundle);
        // The caller receives 1281 as its request code. A successful submit returns RESULT_OK
        // through onJoinSuccess().
        context.startActivityForResult(intent, 1281);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerJoinActiveComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_join_active;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is missing.
            activeId = bundle.getLong("activeId");
        }

        UserInfo userInfo = UserCache.getInstance().getUserInfo();
        // The phone field is filled in only when the cached user has a non-empty number. The user
        // can still edit it.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            etPhoneNumber.setText(userInfo.getPhoneNumber());
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The grid has 3 columns, and the add entry takes one cell like any media item.
        rvMedia.setLayoutManager(new GridLayoutManager(activity, 3));
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 类型 0 为添加项
                if (adapter.getItemViewType(position) == 0) {
                    // The popup is anchored to the tapped add cell.
                    showMediaMenu(view);
                } else {
                    // Other cells hold a path or URL string, which is opened in the video player
                    // screen.
                    String data = (String) adapter.getItem(position);
                    GSYVideoViewActivity.start(activity, data);
                }
            }
        });
        mediaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on any child view of an item removes that item from the adapter.
                adapter.remove(position);
            }
        });
        rvMedia.setAdapter(mediaAdapter);
    }

    @OnClick(R2.id.btn_complete)
    public void onViewClicked() {
        String phoneNumber = etPhoneNumber.getText().toString();
        // Checks run in order: phone, then WeChat id, then media count. The first failure shows a
        // toast, moves focus to that field where one applies, and stops.
        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("手机号不能为空!");
            etPhoneNumber.requestFocus();
            return;
        }
        String wechatNumber = etWechatNumber.getText().toString();
        if (TextUtils.isEmpty(wechatNumber)) {
            showMessage("微信号不能为空!");
            etWechatNumber.requestFocus();
            return;
        }

        List<String> mediaList = mediaAdapter.getData();
        // For example, a list with a single clip is rejected, while two or more pass.
        if (mediaList == null || mediaList.size() < 2) {
            showMessage("视频数量不能少于2!");
            return;
        }

        // The keyboard is hidden before submitting so it does not cover the loading dialog.
        KeyboardUtils.hideSoftInput(activity);

        mPresenter.submitActive(activeId, phoneNumber, wechatNumber, mediaList);
    }


    private void showMediaMenu(View anchor) {
        // The keyboard is hidden first so the popup is not pushed around by the soft input.
        KeyboardUtils.hideSoftInput(activity);
        // Built once and reused on later taps.
        if (mediaPopup == null) {
            mediaPopup = new BaseSelectPopup<String>(activity, Arrays.asList(mediaTypeNames), (adapter, view, position)
                    -> onMediaItemClick(adapter, view, position)) {
                @Override
                public void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_content, item);
                }
            };
        }
        mediaPopup.show(anchor);
    }

    private void onMediaItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The result code for the camera branch is chosen by CameraActivity. The album branch asks
        // the picker for up to 3 videos only and hands it the current list. Its result comes back
        // under 261.
        if (position == 0) {
            CameraActivity.startWithState(activity, 258);
        } else if (position == 1) {
            // 打开相册选择
            ImagePicker.getInstance()
                    .showVideo(true)
                    .showImage(false)
                    .setSelectMode(0)
                    .setMaxCount(3)
                    .setImageLoader(new ImagePickerLoader())
                    .setImagePaths((ArrayList) mediaAdapter.getData())
                    .start(activity, 261);
        }
    }

    /**
     * Sets RESULT_OK and finishes the screen.
     */
    @Override
    public void onJoinSuccess() {
        // The caller sees RESULT_OK under the 1281 request code used in start.
        setResult(RESULT_OK);
        killMyself();
    }

    private void showLoading(boolean show) {
        // The dialog is created lazily on first use and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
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
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        showLoading(false);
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
        // A cancelled or failed pick returns here, leaving the media list unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // A camera result adds one video URL to the end of the list.
        if (requestCode == 260) {
            data.getStringExtra("imagePath");
            String videoUrl = data.getStringExtra("videoUrl");
            mediaAdapter.addData(videoUrl);
        } else if (requestCode == 261) {
            ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
            // An album result replaces the whole list with the picker's selection, so any item
            // missing from that selection is dropped.
            mediaAdapter.setNewData(selectItems);
        }
    }
}
