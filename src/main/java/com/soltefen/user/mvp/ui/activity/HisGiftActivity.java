/*
 * Shows a single, fixed "TA的礼物" tab backed by a ViewPager holding one gift list fragment for the
 * user id passed in the intent extras. setupTabs builds the tab, attaches the pager and adapter,
 * labels the tab from the static titles array, and gives the first tab a larger custom title view.
 * A selection listener swaps in a bold custom view for the selected tab and removes it again on
 * unselect.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;

/**
 * 其他人礼物列表
 */
public class HisGiftActivity extends BaseActivity {

    private Context context;
    /**
     * Stays 0 when no extras were passed; there is no fallback to the cached user here.
     */
    private long userId;

    /**
     * Tab 标题数据
     */
    private static final String[] titles = new String[]{
            "TA的礼物"
    };


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_gift;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getLong("userId");
        }
        setupTabs();
    }

    public void setupTabs() {
        List<Fragment> mFragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // The one page asks for list type 1 for this user.
        mFragmentList.add(GiftRecordListFragment.newInstance(1, userId));

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);
        // Set equal to the page count so every page is kept in memory.
        viewPager.setOffscreenPageLimit(mFragmentList.size());// 设置缓存
        // 创建适配器并且绑定数据
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList);
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        viewPager.setAdapter(adapter);
        // Labels are assigned after setAdapter, once the pager has populated the tab layout.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        TextView tvTab = new TextView(context);
        // A PX-to-PX conversion returns 22 unchanged, so the initial tab text is 22sp and not
        // bold.
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22,
                getResources().getDisplayMetrics()));
        tvTab.setTextColor(getResources().getColor(R.color.public_common_text));
        tvTab.setText(tab.getText());
        tab.setCustomView(tvTab);
    }

    /**
     * Uses context, which initData sets before any tab can be selected.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView tvTab = new TextView(context);
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18,
                    HisGiftActivity.this.getResources().getDisplayMetrics()));
            tvTab.setTypeface(Typeface.DEFAULT_BOLD);
            tvTab.setTextColor(getResources().getColor(R.color.public_common_text));
            tvTab.setText(tab.getText());
            tab.setCustomView(tvTab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            tab.setCustomView(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
