package com.soltefen.mulan7039.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.mulan7039.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonres.entity.TabEntity;
import me.jessyan.armscomponent.commonsdk.entity.UploadConfig;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Des: 主页, the parts' top-level screens as tabs.
 */
@Route(path = "/app/Main1Activity")
public class Main1Activity extends BaseActivity {
    private static final String[][] TABS = {
            {"首页", "/user/HomeFragment"},
            {"发现", "/find/FindFragment"},
            {"动态", "/news/NewsFragment"},
            {"消息", "/im/ConversationListFragment"},
            {"我的", "/user/MyFragment"}};

    private final List<Fragment> fragments = new ArrayList<>();
    private CommonTabLayout tabLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String[] tab : TABS) {
            // A part whose screen is not in this build has no fragment at its route.
            Object fragment = ARouter.getInstance().build(tab[1]).navigation(this);
            if (fragment instanceof Fragment) {
                fragments.add((Fragment) fragment);
                tabEntities.add(new TabEntity(tab[0]));
                transaction.add(R.id.fl_container, (Fragment) fragment).hide((Fragment) fragment);
            }
        }
        transaction.commitNow();
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        showTab(0);
        loadConfig();
    }

    /**
     * Where uploaded files are served from and the words chat may not contain, as the server says
     * now; the screens read them from the "share_data" preferences.
     */
    private void loadConfig() {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        new CommonModel(appComponent.repositoryManager()).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UploadConfig>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<UploadConfig> response) {
                        if (response.isSuccess()) {
                            SPUtils.getInstance("share_data").put("qiniu_url", response.getResult().getQiniu_url());
                            SPUtils.getInstance("share_data").put("sensitive_characters", response.getResult().getSensitive_characters());
                        }
                    }
                });
    }

    private void showTab(int position) {
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        tabLayout.setCurrentTab(position);
    }
}
