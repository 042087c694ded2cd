/*
 * Backs the home screen with three server calls, each shown with a loading indicator: filter
 * options for the screening popup, the current set-on-top info, and paying gold to be placed on
 * top. Filter options are cached in the presenter after the first successful fetch, so later calls
 * answer from memory. The other two calls always go to the server. Server-side rejections are
 * shown as the response message, and transport errors go to the injected RxErrorHandler.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.model.entity.StickUserInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * 首页: screening options, the set-on-top message and buying a place on top.
 */
@FragmentScope
public class HomePresenter extends BasePresenter<IModel, HomeContract.HomeContractModel> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    CommonModel commonModel;
    @Inject
    HomeModel homeModel;

    /**
     * Null until the first successful getCategories response and never cleared afterwards. A
     * failed fetch leaves it null, so the next call retries.
     */
    private UserFilterOptions filterOptions;

    @Inject
    public HomePresenter(HomeContract.HomeContractModel rootView) {
        super(rootView);
    }

    /**
     * show false only warms the cache without opening anything. show true opens the popup, either
     * straight from the cache or once the fetch succeeds.
     */
    public void requestScreenOptions(boolean show) {
        if (filterOptions != null) {
            if (show) mRootView.showScreenPopup(filterOptions);
            return;
        }
        commonModel.getCategories()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserFilterOptions>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserFilterOptions> response) {
                        if (response.isSuccess()) {
                            // Cached even when show is false, so a later call with show true opens
                            // the popup with no request.
                            filterOptions = response.getResult();
                            if (show) mRootView.showScreenPopup(filterOptions);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void requestStickInfo() {
        homeModel.fetchHomeConfig()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<StickUserInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<StickUserInfo> response) {
                        if (response.isSuccess()) {
                            // The result feeds straight into the set-on-top popup. Nothing is
                            // kept, so every call fetches again.
                            mRootView.showSeekPopup(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void setTop(float gold) {
        // gold goes to fetchWithRatio unchanged; no range check is made here.
        homeModel.fetchWithRatio(gold)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The message is shown on success and on failure alike. Only success
                        // closes the popup, so after a failure the user is still in it.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.hideSeekPopup();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
