/*
 * Hosts a BalanceListFragment, created with argument 0, inside the shared content layout. It has
 * no presenter and nothing to inject, so setupActivityComponent is empty.
 */
package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.news.R;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;

public class BalanceDetailActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) { }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.soltefen.user.R.layout.public_activity_content;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // replace rather than add leaves only this list fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(com.soltefen.user.R.id.fl_content, BalanceListFragment.newInstance(0)).commit();
    }
}
