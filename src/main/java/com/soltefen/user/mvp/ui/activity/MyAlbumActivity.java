/*
 * Shows one user's photo album as a three-column grid with pull-to-refresh and load-more, and lets
 * the owner add photos by camera or gallery and delete selected ones in an edit mode. The owner id
 * travels in the launching Intent built by start, is read in initData and handed to the presenter.
 * The presenter reports back through the view methods finishRefresh, finishLoadMore, showLoading,
 * hideLoading and showMessage. The editMode flag is shared by the item click handler, the back key
 * and the edit header, and setEditMode keeps them in step. Pictures chosen in other screens return
 * through onActivityResult and go to the presenter for upload.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.MyAlbumComponent;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.presenter.MyAlbumPresenter;
import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.CameraActivity;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;
import me.jessyan.armscomponent.commonres.view.popup.BaseSelectPopup;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * 相册
 */
@SuppressWarnings("unused")
public class MyAlbumActivity extends BaseActivity<MyAlbumPresenter> implements AlbumContract.AlbumView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @Inject
    AlibumEditAdapter albumAdapter;
    @BindView(R2.id.rl_edit_header)
    RelativeLayout rlEditHeader;
    @BindView(R2.id.btn_delete)
    Button btnDelete;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * True while the grid is in selection mode; only setEditMode writes it, so the header, delete
     * button and adapter always agree with it.
     */
    private boolean editMode;
    /**
     * Built on the first tap of the add item and reused on every later tap.
     */
    private BaseSelectPopup popupMenu;
    /**
     * Order matters: onPickerItemClick maps position 0 to the camera and position 1 to the gallery
     * picker.
     */
    private static final String[] pickOptions = {"拍摄", "从相册选择"};
    /**
     * Stays 0 when the Intent has no extras; compared with the cached user id to decide whether
     * the edit menu appears.
     */
    private long userId;
    private FragmentActivity activity;
    /**
     * Created on first use by toggleLoadingDialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * 相册
     * @param context
     * @param userId 谁的相册
     */
    public static void start(Context context, long userId) {
        // The owner id is stored under the key "userId", the same key initData reads back.
        Intent intent = new Intent(context, MyAlbumActivity.class);
        Bundle bundle = new Bundle();

        bundle.putLong("userId", userId);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MyAlbumComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_album;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;

        Bundle bundle = getIntent().getExtras();
        // Without extras userId keeps its default 0, and that 0 is still passed to the presenter.
        if (null != bundle) {
            userId = bundle.getLong("userId");
        }

        setRefreshListeners();
        initRecyclerView();

        mPresenter.setUserId(userId);
    }

    private void setRefreshListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        // Three photos per row.
        ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(activity, 3));

        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 0 is the add tile. Photo taps pass position - 1 as the preview index,
                // e.g. a tap at grid position 3 opens preview index 2.
                if (adapter.getItemViewType(position) == 0) { // 添加项
                    showPickerPopup(view);
                } else {
                    // In edit mode a tap toggles that cell's selection instead of opening the
                    // preview, and notifyItemChanged redraws just that one cell.
                    if (editMode) { // 编辑模式
                        if (albumAdapter.isSelected(position)) {
                            albumAdapter.setSelected(position, false);
                        } else {
                            albumAdapter.setSelected(position, true);
                        }
                        albumAdapter.notifyItemChanged(position);
                    } else {
                        ShowAlbumImagesActivity.start(activity, "预览", position - 1, adapter.getData());
                    }
                }
            }
        });

        recyclerView.setAdapter(albumAdapter);
    }

    @OnClick({R2.id.tv_cancel, R2.id.btn_delete, R2.id.btn_complete})
    public void onViewClicked(View view) {
        // Cancel and complete both only leave edit mode; delete hands the adapter's current
        // selection to the presenter, and that list may be empty when nothing is ticked.
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            setEditMode(false);
        } else if (i == R.id.btn_complete) {
            setEditMode(false);
        } else if (i == R.id.btn_delete) {
            ArrayList<PictureBean> selectedItems = albumAdapter.getSelectedItems();
            mPresenter.deletePictures(selectedItems);
        }
    }

    /**
     * Shows the header and delete button only while editing, and tells the adapter the same mode
     * so its cells match.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        rlEditHeader.setVisibility(editMode ? View.VISIBLE : View.GONE);
        albumAdapter.setEditMode(editMode);
        btnDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private void showPickerPopup(View view) {
        // The popup lists pickOptions and forwards each tap to onPickerItemClick.
        if (popupMenu == null) popupMenu = new BaseSelectPopup<String>(activity, Arrays.asList(pickOptions), (adapter, view1, position) -> onPickerItemClick(adapter, view1, position)) {
            @Override
            public void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_content, item);
            }
        };
        popupMenu.show(view);
    }

    private void onPickerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The camera is started with request code 257 and the gallery picker with 261;
        // onActivityResult branches on the same codes. The picker shows images only, allows up to
        // 9 picks and starts with no preselected paths.
        if (position == 0) {
            CameraActivity.startWithState(activity, 257);
        } else if (position == 1) {
            com.lcw.library.imagepicker.ImagePicker.getInstance()
                    .showVideo(false).showImage(true).setSelectMode(0)
                    .setMaxCount(9).setImageLoader(new ImagePickerLoader()).setImagePaths((ArrayList) null)
                    .start(activity, 261);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit menu is inflated only for one's own album, so another user's album offers no
        // way into edit mode.
        if (userId == UserCache.getInstance().getUserId()) {
            getMenuInflater().inflate(R.menu.menu_edit_black, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so it also leaves edit mode before closing.
        // Returning true marks any item as handled.
        int i = item.getItemId();
        if (i == R.id.item_edit) {
            setEditMode(true);

        } else if (i == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and closes the screen only when not editing.
        if (editMode) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag tells the presenter this is a refresh (true); onLoadMore passes false for a
        // load-more.
        mPresenter.loadPictures(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadPictures(false);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    private void toggleLoadingDialog(boolean show) {
        // The dialog gets the uploading title once and is reused; show is skipped when it is
        // already visible.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_uploading);
        }

        if (show) { // 显示
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        toggleLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (RESULT_OK != resultCode) return;

        // A single file path arrives in the "imagePath" extra and is uploaded as one picture.
        if (requestCode == 260) { // 图片
            String imagePath = data.getStringExtra("imagePath");
            String videoUrl = data.getStringExtra("videoUrl");

            mPresenter.uploadPicture(imagePath);

        } else if (requestCode == 257) {
            // Camera result: the image Uri is read from the Intent and turned into a file path
            // before upload.
            Uri imageUri = ApkDownloader.getUriFromIntent(activity, data);
            mPresenter.uploadPicture(FileUtils2.getPathFromUri(activity, imageUri));

        } else if (requestCode == 261) { // 从相册中选择图片
            // Gallery result: all chosen paths under "selectItems" are uploaded in one call.
            ArrayList<String> selected = data.getStringArrayListExtra("selectItems");

            mPresenter.uploadPictures(selected);
        }
    }
}
