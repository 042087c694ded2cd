/*
 * Shows gift lists in tabs backed by a ViewPager, with the set of tabs chosen by an int "type"
 * extra. Type 0 shows two lists (one for the user, one without a user id), type 1 shows one list
 * for the given user, titled as the viewer's own or someone else's, and type 2 shows one list
 * without a user id. start and startForUser pack type and userId into the intent, and initData
 * reads them back before building tabs. The first tab and any later selected tab get a custom
 * TextView so the active title stands out.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

@Route(path = "/user/GiftRecordActivity")
public class GiftRecordActivity extends BaseActivity {

    private Context context;

    /**
     * 页面类型 0我的礼物和赠送礼物 1用户收到的礼物 2购买记录
     */
    private int type;
    /**
     * Falls back to the cached current user's id when the extra is missing or 0.
     */
    private long userId;

    /**
     * Tab 标题数据
     */
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Opens the page for the currently cached user.
     */
    public static void start(Context context, int type) {
        startForUser(context, type, UserCache.getInstance().getUserId());
    }

    /**
     * Keys "type" and "userId" must match what initData reads back.
     */
    public static void startForUser(Context context, int type, long userId) {
        Intent intent = new Intent(context, GiftRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_gift;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // context is set before setupTabs because the tab listener below builds TextViews from it.
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getLong("userId");
            type = bundle.getInt("type");
        }
        if (userId == 0) {
            userId = UserCache.getInstance().getUserId();
        }
        setupTabs();
    }

    public void setupTabs() {
        List<Fragment> mFragmentList = new ArrayList<>();
        if (type == 0) {
            titles.add("我的礼物");
            titles.add("赠送礼物");
            // Fragments are added in the same order as titles, so the index of each title matches
            // its page.
            mFragmentList.add(GiftRecordListFragment.newInstance(0, userId));
            mFragmentList.add(GiftRecordListFragment.newInstance(1));
        } else if (type == 1) {
            // Comparing against the cached id picks between the "mine" and "TA" wording for the
            // same list.
            if (userId == UserCache.getInstance().getUserId()) {
                titles.add("我的礼物");
            } else {
                titles.add("TA的礼物");
            }
            mFragmentList.add(GiftRecordListFragment.newInstance(0, userId));
        } else if (type == 2) {
            titles.add("购买记录");
            mFragmentList.add(GiftRecordListFragment.newInstance(1));
        }
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps every page alive instead of rebuilding it on
        // swipe.
        viewPager.setOffscreenPageLimit(mFragmentList.size());// 设置缓存
        // 创建适配器并且绑定数据
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList);
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        viewPager.setAdapter(adapter);
        // Titles are applied after the adapter is set so they land on the tabs present once the
        // pager is populated.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        TextView tvTab = new TextView(context);
        // Converting 22 with COMPLEX_UNIT_PX returns 22 unchanged, so this sets 22sp for the first
        // tab.
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22,
                getResources().getDisplayMetrics()));
        tvTab.setTextColor(getResources().getColor(R.color.public_common_text));
        tvTab.setText(tab.getText());
        tab.setCustomView(tvTab);
    }

    /**
     * Selected tabs get an 18sp bold custom view; an unselected tab has its custom view removed
     * and falls back to the default tab rendering.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView tvTab = new TextView(context);
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18,
                    GiftRecordActivity.this.getResources().getDisplayMetrics()));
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
