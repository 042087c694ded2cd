/*
 * Container screen for the moments feed: two tab labels switch a single content area between two
 * child list fragments, and a release button opens the post editor. initData shows tab 0. showTab
 * then builds each child list lazily, swaps it in, and moves the selected state. The lists array
 * and current are the shared state, and current must start at -1 so that the first call is not
 * skipped.
 */
package com.soltefen.news.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.news.R;
import com.soltefen.news.component.DaggerNewsComponent;
import com.soltefen.news.mvp.contract.NewsListContract;
import com.soltefen.news.mvp.presenter.NewsPresenter;
import com.soltefen.news.mvp.ui.activity.ReleaseNewsActivity;

/**
 * 动态（主界面的"动态"页）：附近/同城两个列表，右上角发布动态。
 */
@Route(path = "/news/NewsFragment")
public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsListContract.NewsListView {
    /**
     * Index 0 is the nearby tab and index 1 the same-city tab, the same order that lists and
     * showTab use.
     */
    private TextView[] tabs;
    /**
     * Filled lazily by showTab and kept, so switching back to a tab reuses the same child fragment
     * instead of creating a new one.
     */
    private final Fragment[] lists = new Fragment[2];
    /**
     * -1 means no tab has been shown yet, so the first showTab(0) from initData gets past the
     * equality check.
     */
    private int current = -1;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_news, container, false);
        tabs = new TextView[]{view.findViewById(R.id.tv_nearby), view.findViewById(R.id.tv_region)};
        for (int i = 0; i < tabs.length; i++) {
            // Copy of the loop variable, because the click lambda needs an effectively final
            // value.
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        view.findViewById(R.id.tv_release).setOnClickListener(v -> ReleaseNewsActivity.start(getActivity()));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showTab(0);
    }

    /**
     * Tab 0 lists posts nearby (region type 1), tab 1 posts in the same city (region type 2).
     */
    private void showTab(int index) {
        // Tapping the tab already shown does nothing, so a fragment is never replaced with itself.
        if (index == current) {
            return;
        }
        if (lists[index] == null) {
            // Built once per tab; the region argument given here is all the child reads to decide
            // what to load.
            lists[index] = NewsListFragment.newInstanceWithRegion(index + 1);
        }
        // commitNow applies the replace synchronously, so the child is already attached when the
        // highlight and current are updated below.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, lists[index]).commitNow();
        // Exactly one label ends up selected: the one at index.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }
}
