/*
 * Shows one image full screen under a translucent status bar and closes when the image or its
 * surrounding layout is tapped. The image address comes from the bigImageUrl extra of the starting
 * intent. The Route annotation lets the activity be opened by path. It has no loading state, and
 * its messages go to a snackbar.
 */
package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.DaggerBigImageComponent;
import com.soltefen.user.mvp.contract.BigImageContract;
import com.soltefen.user.mvp.presenter.BigImagePresenter;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * Callers that open this path must put the image address under the bigImageUrl key.
 */
@Route(path = "/user/BigImageActivity")
public class BigImageActivity extends BaseActivity<BigImagePresenter> implements BigImageContract.BigImageContractView {
    /**
     * Stays null when the intent has no extras or no bigImageUrl entry, and in that case null is
     * passed to ImageLoader.
     */
    private String imageUrl;

    @BindView(R2.id.iv_bigImage)
    ImageView mIvBigImage;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBigImageComponent.builder()           //如找不到该类,请编译一下项目
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_big_image;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageUrl = bundle.getString("bigImageUrl");
        }
        ImageLoader.loadImage(this, imageUrl, mIvBigImage);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails at once on a null message, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Both ids finish the activity, so a tap on the image or on its container closes the viewer.
     */
    @OnClick({R2.id.iv_bigImage, R2.id.ll_bigImage})
    public void onViewClick(View view){
        int id = view.getId();
        if (id == R.id.iv_bigImage) {
            killMyself();
        } else if (id == R.id.ll_bigImage) {
            killMyself();
        }
    }

    /**
     * Does nothing; this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
