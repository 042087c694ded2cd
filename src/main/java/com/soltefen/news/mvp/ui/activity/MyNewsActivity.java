/*
 * Shows the current user's own posts by placing a NewsListFragment, built for the cached user id,
 * into the shared content layout. The activity has no presenter, so the Dagger setup hook is left
 * empty.
 */
package com.soltefen.news.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.news.R;
import com.soltefen.news.mvp.ui.fragment.NewsListFragment;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * 我的动态
 */
@Route(path = "/news/MyNewsActivity")
public class MyNewsActivity extends BaseActivity {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The shared layout supplies the fl_content container that initData fills.
        return com.soltefen.news.R.layout.public_activity_content;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The id is read once when the activity starts, so the list stays bound to whoever was
        // logged in at that moment.
        long userId = UserCache.getInstance().getUserId();
        getSupportFragmentManager().beginTransaction()
                .replace(com.soltefen.news.R.id.fl_content, NewsListFragment.newInstance(userId))
                .commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
