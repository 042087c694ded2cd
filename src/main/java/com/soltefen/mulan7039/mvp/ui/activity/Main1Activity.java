/*
 * Main screen with five tabs whose pages come from ARouter paths. initData builds the tab bar,
 * shows the first page, fetches the server config, and connects the socket if a user is logged in.
 * Pages are created lazily in showTab, kept in the fragments array, and shown or hidden rather
 * than replaced. After the activity is recreated, they are found again by tag. Activity results
 * are passed down to every fragment and every nested child.
 */
package com.soltefen.mulan7039.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonres.entity.TabEntity;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import me.jessyan.armscomponent.commonsdk.entity.UploadConfig;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.socket.SocketClient;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Des: 主页, the parts' top-level screens as tabs.
 */
@Route(path = "/app/Main1Activity")
public class Main1Activity extends BaseActivity {
    /**
     * Each row is {tab title, ARouter path}. The path is also the fragment tag, so a row's
     * position fixes both the tab order and which fragment that index means.
     */
    private static final String[][] TABS = {
            {"首页", "/user/HomeFragment"},
            {"发现", "/find/FindFragment"},
            {"动态", "/news/NewsFragment"},
            {"消息", "/im/ConversationListFragment"},
            {"我的", "/user/MyFragment"}};

    /**
     * Indexed like TABS. An entry stays null until its page has been created or found by tag.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    private CommonTabLayout tabLayout;

    /**
     * Empty: nothing is injected into this activity.
     */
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
        for (String[] tab : TABS) {
            tabEntities.add(new TabEntity(tab[0]));
        }
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A visitor stays on 首页, as HomeFragment keeps a visitor on its own tabs.
                if (position != 0 && UserCache.getInstance().getUserInfo() == null) {
                    // Moving the tab bar back to 0 undoes the tap. The shown page does not change,
                    // because showTab is not called.
                    tabLayout.setCurrentTab(0);
                    new PublicNoLoginDialog().show(getSupportFragmentManager(), "No Login");
                } else {
                    showTab(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The home page is shown before the config request and socket connection, so it appears
        // even if the request fails.
        showTab(0);
        loadConfig();
        // Connects only if user info is cached when the screen starts; a user who logs in later is
        // not connected here.
        if (UserCache.getInstance().getUserInfo() != null) {
            SocketClient.getInstance().connect(String.valueOf(UserCache.getInstance().getUserInfo().getId()));
        }
    }

    /** Results of screens the tabs started from this activity reach the tabs and their pages. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment at every level receives the same result, so a fragment that did not start
        // the request must tell it apart by requestCode.
        handOn(getSupportFragmentManager(), requestCode, resultCode, data);
    }

    private void handOn(FragmentManager manager, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : manager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
            // Recursing into child managers delivers the result to nested pages too; a fragment
            // without children ends the recursion there.
            handOn(fragment.getChildFragmentManager(), requestCode, resultCode, data);
        }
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
                        // An unsuccessful response leaves the stored values as they were. Request
                        // errors go to the AppComponent's error handler through
                        // ErrorHandleSubscriber.
                        if (response.isSuccess()) {
                            SPUtils.getInstance("share_data").put("qiniu_url", response.getResult().getQiniu_url());
                            SPUtils.getInstance("share_data").put("sensitive_characters", response.getResult().getSensitive_characters());
                        }
                    }
                });
    }

    /** A tab's fragment is made when the tab is first shown. */
    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Recovers fragments the FragmentManager restored after recreation, such as a
            // rotation. Without this, showTab would add a second copy under the same tag.
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(TABS[i][1]);
            }
        }
        if (fragments[position] == null) {
            // The cast expects the routed page to be a Fragment; anything else throws
            // ClassCastException.
            fragments[position] = (Fragment) ARouter.getInstance().build(TABS[position][1]).navigation(this);
            transaction.add(R.id.fl_container, fragments[position], TABS[position][1]);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the transaction before returning, so the page is visible before the
        // indicator moves. It must not be called while the manager is already running
        // transactions.
        transaction.commitNow();
        tabLayout.setCurrentTab(position);
    }
}
