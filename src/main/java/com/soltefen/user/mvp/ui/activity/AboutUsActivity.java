/*
 * Shows the installed app version and lets the user ask for a newer one; the answer comes back
 * through showArticle, which opens an update dialog for the returned version. The click wired in
 * initData calls mPresenter, which is only set by the Dagger injection in setupActivityComponent,
 * so injection has to happen before that click can fire.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.blankj.utilcode.util.AppUtils;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerAboutUsComponent;
import com.soltefen.user.mvp.contract.ArticleContract;
import com.soltefen.user.mvp.presenter.AboutUsPresenter;

import me.jessyan.armscomponent.commonres.view.dialog.PublicVersionUpdateDialog;
import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;

/**
 * 关于我们: the app version and a check for a newer one.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements ArticleContract.AboutUsContractView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAboutUsComponent.builder()
                .bindAppComponent(appComponent)
                .bindView(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base activity inflates this layout; initData looks up tv_version and
        // tv_check_version in it.
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
        // Each tap sends a new check request; the result arrives in showArticle.
        findViewById(R.id.tv_check_version).setOnClickListener(v -> mPresenter.checkVersion());
    }

    @Override
    public void showArticle(AppVersionInfo version) {
        // Each call builds and shows a new dialog instance under the same tag in the support
        // fragment manager.
        new PublicVersionUpdateDialog(version).show(getSupportFragmentManager(), "versionUpdateDialog");
    }

    @Override public void showLoading() { }

    @Override public void hideLoading() { }

    @Override public void showMessage(@NonNull String message) {
        // TextUtils.isEmpty is true for both null and "", so neither shows a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        // Finishes the screen without returning any result to the caller.
        finish();
    }
}
