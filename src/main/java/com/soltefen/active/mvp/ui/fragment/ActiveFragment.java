/*
 * Top-level activities screen: a TabLayout linked to a ViewPager holding two child fragments, hot
 * activities and my activities, plus a release button that opens ReleaseActiveActivity. initData
 * reads an optional status argument and then builds the tabs, so it needs the bound views. A
 * selection listener puts a bold custom label on the selected tab and removes it from the tab that
 * is left. Presenter callbacks show a lazily created loading dialog and short toasts.
 */
package com.soltefen.active.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.DaggerActiveFragmentComponent;
import com.soltefen.active.mvp.contract.ActiveContract;
import com.soltefen.active.mvp.presenter.ActivePresenter;
import com.soltefen.active.mvp.ui.activity.ReleaseActiveActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.StatusBarHeightView;

/**
 * Reached through ARouter by this path string rather than by class.
 */
@Route(path = "/find/FindFragment")
public class ActiveFragment extends BaseFragment<ActivePresenter> implements ActiveContract.ActiveView {
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.viewStatusBar)
    StatusBarHeightView viewStatusBar;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private LoadingDialog loadingDialog;
    /**
     * Entry i titles pager page i, so this order must match the order fragments are added in
     * setupTabs.
     */
    private static final String[] tabTitles = new String[]{"热门活动", "我的活动"};
    /**
     * Taken from the "status" argument, defaulting to 0 when absent or when there are no
     * arguments.
     */
    private int status;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerActiveFragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            status = bundle.getInt("status", 0);
        }
        setupTabs();
    }

    @OnClick({R2.id.tv_release})
    public void onViewClicked() {
        ReleaseActiveActivity.start((Activity) mContext);
    }

    public void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();

        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        //添加fragment
        fragmentList.add(HotActiveFragment.newInstance());
        fragmentList.add(MyActiveFragment.newInstance());

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // The offscreen limit equals the page count (2), so both children stay alive when
        // switching tabs. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible
        // one.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());

        //设置tab标题
        for (int i = 0; i < tabTitles.length; i++) {
            // Titles are set after the adapter is attached, because attaching an adapter to a
            // linked TabLayout rebuilds its tabs from the adapter.
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        // getTabAt returns null when no tab exists at that index, so this depends on the pager
        // already having its pages.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        TextView tabHot = new TextView(getActivity());
        // applyDimension with COMPLEX_UNIT_PX returns 22 unchanged, so the label is 22sp and not
        // bold. The listener's selected label is 18sp bold.
        tabHot.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22, getResources().getDisplayMetrics()));
        tabHot.setTextColor(getResources().getColor(R.color.public_common_text));
        tabHot.setText(tab.getText());
        tab.setCustomView(tabHot);
    }

    /**
     * Assigned by the field initializer during construction, so it already exists when setupTabs
     * registers it.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A new TextView is built on every selection and copies the tab's own text, so titles
            // set in setupTabs carry over.
            TextView tabHot = new TextView(getActivity());
            tabHot.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
            tabHot.setTypeface(Typeface.DEFAULT_BOLD);
            tabHot.setTextColor(getResources().getColor(R.color.public_common_text));
            tabHot.setText(tab.getText());
            tab.setCustomView(tabHot);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Removing the custom view returns the tab to the TabLayout's default label.
            tab.setCustomView(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void killMyself() {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Created on first use from getContext and reused afterwards; a hide before any show still
     * creates it.
     */
    private void toggleLoading(boolean toggle) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (toggle) {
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
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
