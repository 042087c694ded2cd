/*
 * Hosts a two-tab screen whose tab bar and ViewPager stay in step: tapping a tab moves the pager,
 * and settling on a page selects the matching tab. initData builds the tabs first and the pager
 * second. Both listeners are fields created with the activity, so they already exist when either
 * widget is wired. No injection is set up, so setupActivityComponent stays empty.
 */
package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonres.entity.TabEntity;

@SuppressWarnings("unused")
public class MyCollectionActivity extends BaseActivity {
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.tabLayout)
    CommonTabLayout tabLayout;

    /**
     * Tab to page; reselecting the current tab does nothing.
     */
    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    /**
     * Page to tab; only the selected page matters, and scroll progress and state changes are
     * ignored.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_tablayout_viewpager;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTabs();
        initViewPager();
    }

    private void initTabs() {
        // Tab titles in order, so tab positions 0 and 1 match pager pages 0 and 1.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabEntity("项目"));
        list.add(new TabEntity("商家"));
        tabLayout.setTabData(list);
        tabLayout.setOnTabSelectListener(tabSelectListener);
    }

    private void initViewPager() {
        Bundle bundle = new Bundle();
        List<Fragment> list = new ArrayList<>();

        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setOffscreenPageLimit(list.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the others stay started.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list));
        viewPager.setOffscreenPageLimit(list.size());
    }
}
