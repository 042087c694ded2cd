/*
 * Presenter for an about screen that calls two models and reports results through the view.
 * initDatas is annotated for the ON_CREATE lifecycle event and asks SettingModel for a setting
 * key, surfacing only failure messages. checkVersion fetches version data through CommonModel and
 * compares its version code with the installed app's. Both pipelines apply
 * RxUtils.applySchedulers(mRootView) and route transport errors to the injected RxErrorHandler.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.user.mvp.contract.ArticleContract;
import com.soltefen.user.mvp.model.SettingModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IModel;

@ActivityScope
public class AboutUsPresenter extends BasePresenter<IModel, ArticleContract.AboutUsContractView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    CommonModel commonModel;

    @Inject
    SettingModel settingModel;

    @Inject
    public AboutUsPresenter(ArticleContract.AboutUsContractView view) {
        super(view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        // The successful result string is not used; the view only hears about this request when
        // the server reports failure.
        settingModel.fetchSettingKey()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if(!response.isSuccess()) mRootView.showMessage(response.getMessage());
                    }
                });
    }

    public void checkVersion() {
        // The response is typed as BaseResponse<AppVersionInfo>; applySchedulers here shows no
        // loading indicator, unlike the WithLoading variant used by the other presenters.
        commonModel.getBanners()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AppVersionInfo>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<AppVersionInfo> response) {
                        if (response.isSuccess()) {
                            AppVersionInfo appVersionInfo = response.getResult();
                            // Example: with installed code 12 and server code 13 the check passes
                            // and the version info is shown; with server code 12 or lower the
                            // already-latest message "已是最新版本!" is shown.
                            int appVersion = AppUtils.getAppVersionCode();
                            // Only offer an update when the server reports a newer version code
                            if (appVersion < appVersionInfo.getVersionCode()) {
                                mRootView.showArticle(appVersionInfo);
                            } else {
                                mRootView.showMessage("已是最新版本!");
                            }
                        } else {
                            // On a server-side failure the server's own message is shown and no
                            // version comparison happens.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Calls super.onDestroy() before clearing fields. Afterwards initDatas and checkVersion would hand a
     * null RxErrorHandler to their subscribers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
