/*
 * Hosts the real-name verification screen as a presenter-backed activity. setupActivityComponent
 * builds the injection component with this activity as the view and injects the presenter, and
 * initView supplies the layout. The remaining callbacks are what the presenter calls back into;
 * initData and the loading callbacks do nothing, so only messages and closing have a visible
 * effect.
 */
package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.component.RealNameVerificationComponent;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;
import com.soltefen.user.mvp.presenter.RealNameVerificationPresenter;

public class RealNameVerificationActivity extends BaseActivity<RealNameVerificationPresenter> implements RealNameVerificationContract.RealNameContractView {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        RealNameVerificationComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_real_name_verification;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
