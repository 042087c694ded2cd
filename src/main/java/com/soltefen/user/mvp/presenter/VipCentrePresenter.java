/*
 * Loads the VIP card list when the lifecycle reaches ON_CREATE. When the user buys a card, it asks
 * the server for a payment order and hands it to the matching payment helper. The order string
 * from checkRechargeStatus is used in two ways: unchanged for Alipay, and parsed as JSON into
 * PayEntity for WeChat. Both calls show a loading indicator and route transport errors to the
 * injected RxErrorHandler.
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.mvp.contract.VipCentreContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.model.entity.MemberUpgrade;
import me.jessyan.armscomponent.commonsdk.entity.PayEntity;
import me.jessyan.armscomponent.commonsdk.utils.pay.AliPayUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.WechatPayUtils;

/**
 * 会员中心: the VIP cards and buying one (pay type 1 Alipay, 2 WeChat).
 */
@ActivityScope
public class VipCentrePresenter extends BasePresenter<IModel, VipCentreContract.VipCentreContractModel> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    RechargeModel rechargeModel;

    @Inject
    public VipCentrePresenter(VipCentreContract.VipCentreContractModel rootView) {
        super(rootView);
    }

    /**
     * Runs once at ON_CREATE, and only when this presenter is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void loadVipCards() {
        rechargeModel.fetchRechargeRecords()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<MemberUpgrade>>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<MemberUpgrade>> response) {
                        if (response.isSuccess()) {
                            // The card list is passed to the view as received, whether null or
                            // empty.
                            mRootView.showVipCards(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * id is a boxed Long passed on unchanged. payType picks both the server order and the helper
     * used afterwards.
     */
    public void buyVip(Long id, int payType) {
        rechargeModel.checkRechargeStatus(id, payType)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The message appears before any payment starts, on success and on failure
                        // alike.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            // payType 1 goes to Alipay with the activity and the raw order string,
                            // and 2 goes to WeChat. Any other value shows only the message, and no
                            // payment starts.
                            if (payType == 1) {
                                AliPayUtils.pay(mRootView.getActivity(), response.getResult());
                            } else if (payType == 2) {
                                // For WeChat the result must be JSON matching PayEntity's fields;
                                // a new Gson is made for each purchase.
                                WechatPayUtils.pay(new Gson().fromJson(response.getResult(), PayEntity.class));
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the framework helpers after the base teardown; rechargeModel stays referenced.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
