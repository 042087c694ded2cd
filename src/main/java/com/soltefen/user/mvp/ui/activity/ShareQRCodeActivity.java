/*
 * Shows a QR code loaded from a URL and offers saving or sharing it from the options menu. The
 * presenter passes the URL to showQrCodeUrl, which remembers it and loads it into ivQrCode with a
 * default picture as placeholder and error image. Saving and sharing both capture what ivQrCode
 * currently draws as a bitmap instead of fetching the URL again. Saving first asks for storage
 * permissions and remembers the written path, so later save taps only repeat an "already saved"
 * toast.
 */
package com.soltefen.user.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.soltefen.news.R;
import com.soltefen.user.component.ActivityComponentBuilder;
import com.soltefen.user.mvp.contract.SettingContract2;
import com.soltefen.user.mvp.presenter.ShareQRCodePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;
import me.jessyan.armscomponent.commonsdk.utils.ShareUtils;

public class ShareQRCodeActivity extends BaseActivity<ShareQRCodePresenter> implements SettingContract2.ShareQRCodeContract {

    @Inject
    ImageLoader imageLoader;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Set by showQrCodeUrl. downloadQrCode does nothing while it is null or empty.
     */
    private String qrCodeUrl;
    /**
     * Path of the last successful save. Once it is set, every further download tap just shows the
     * "image already saved" toast.
     */
    private String savedImagePath;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ActivityComponentBuilder.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.soltefen.user.R.layout.activity_share_qrcode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stored as a FragmentActivity for RxPermissions and the file and share helpers, so
        // initData must run before any of them is used.
        activity = this;
    }

    @Override
    public void showQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            imageLoader.loadImage(activity.getApplicationContext(), CommonImageConfigImpl.builder().url(qrCodeUrl).placeholder(com.soltefen.user.R.mipmap.ic_default).errorPic(com.soltefen.user.R.mipmap.ic_default).imageView(ivQrCode).build());
        }
    }

    public void downloadQrCode() {
        if (savedImagePath != null) {
            showMessage("图片已保存!");
            return;
        }
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            // RxPermissions emits one combined result, and it is true only if both permissions are
            // granted.
            new RxPermissions(activity)
                    .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> saveImage(granted));
        }
    }

    private void saveImage(Boolean granted) throws Exception {
        if (granted) {
            // The rendered view is saved, not the remote file. If loading failed or is still
            // pending, the default picture is what gets written.
            Bitmap image = ImageUtils.view2Bitmap(ivQrCode);
            String path = FileUtils2.createMediaFile(activity, 0);
            // Writes a JPEG, and the true flag lets ImageUtils recycle the bitmap after saving.
            boolean result = ImageUtils.save(image, path, Bitmap.CompressFormat.JPEG, true);
            if (result) {
                savedImagePath = path;
                showMessage("保存成功!");
            } else {
                showMessage("获取图片失败!");
            }
        } else {
            showMessage("您没有读写权限,无法操作!");
        }
    }

    public void shareQrCode() {
        // Unlike downloadQrCode, this neither checks the URL nor asks for permissions; the shared
        // image is whatever the view shows right now.
        Bitmap image = ImageUtils.view2Bitmap(ivQrCode);
        ShareUtils.shareImage(activity, image, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.soltefen.user.R.menu.menu_download_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == com.soltefen.user.R.id.item_download) {
            downloadQrCode();
        } else if (itemId == com.soltefen.user.R.id.item_share) {
            shareQrCode();
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, including ones not matched above.
        return true;
    }

    /**
     * Creates the dialog on first use and reuses it for both showing and hiding.
     */
    private void toggleLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(com.soltefen.user.R.string.public_loading);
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
        // Empty messages are skipped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
