/*
 * Starts a match and turns it into a video call. It fetches price info for the given user and role
 * and keeps it in walletInfo. It then requests a match detail keyed by the cached IM id. A
 * successful detail either asks the view to confirm when the price is above zero or starts the
 * call at once through the ARouter-injected IMService.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.easeim.mvp.contract.MatchingContract;
import com.soltefen.easeim.mvp.model.MatchingModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 匹配用户
 */
@ActivityScope
public class MatchingPresenter extends BasePresenter<MatchingContract.MatchingModelView, MatchingContract.MatchingView> {
    /**
     * ARouter injection runs inside the constructor, so imService is set before graph field
     * injection fills the other fields.
     */
    @Inject
    public MatchingPresenter(MatchingContract.MatchingView rootView) {
        super(rootView);
        ARouter.getInstance().inject(this);
    }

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
    MatchingModel matchingModel;

    /**
     * Filled by ARouter from the route named here rather than by the dependency graph.
     */
    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    /**
     * Set from the first response of each startMatching call and read when the detail arrives; it
     * is shared across calls, so overlapping matches see whichever price was stored last.
     */
    private CallPrice walletInfo = null;

    /**
     * concatMap starts the detail request only after the price response has been handled, so the
     * two requests run strictly in order. RxUtils.applySchedulers, given the view, is applied to
     * the combined chain.
     */
    public void startMatching(String uid, int roleCode) {
        commonModel.getList(uid, roleCode)
                .concatMap(response -> fetchMatchDetail(response))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // Example: getMoney of 5 asks the view to confirm with the price info
                            // and the match result, while 0 or less starts the call directly with
                            // getData as the price string.
                            if (walletInfo.getMoney()>0) {
                                mRootView.showCallConfirm(roleCode,walletInfo,response.getResult());
                            }else {
                                startVideoCall(uid,roleCode,walletInfo.getData(),response.getResult());
                            }
                        } else if (response.getStatus() == 3) {
                            // Reached for a non-success response with status 3, including a
                            // first-step status 3 passed straight through by fetchMatchDetail.
                            mRootView.showNoBalanceDialog();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A first response with status 3 goes on to onNext, which shows the no-balance dialog. An
     * unsuccessful one throws with the server message, which goes to the error handler instead of onNext.
     */
    private ObservableSource<BaseResponse<String>> fetchMatchDetail(BaseResponse response) throws Exception {
        // Status 3 is checked before success, so such a response skips the detail request and
        // leaves walletInfo unchanged.
        if (response.getStatus()==3) {
            return Observable.just(response);
        }
        if (response.isSuccess()) {
            // Casts the result to CallPrice; a result of another type throws ClassCastException,
            // which ends the stream in the error handler.
            walletInfo=(CallPrice) response.getResult();
            // The detail request uses UserCache's IM id, not the uid passed to startMatching.
            return commonModel.getDetail(UserCache.getInstance().getImId());
        } else {
            throw new Exception(response.getMessage());
        }
    }

    /**
     * Opens the call through the routed IM service from AppManager's top activity, passing the
     * price and order id along with 4369 as the final argument.
     */
    public void startVideoCall(String uid, int roleCode,String price,String orderId){
        imService.startChatWithContext(uid,roleCode,price,orderId,appManager.getTopActivity(), 4369);
    }

    /**
     * Base teardown first, then the injected framework references are cleared; the routed
     * imService is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }
}
