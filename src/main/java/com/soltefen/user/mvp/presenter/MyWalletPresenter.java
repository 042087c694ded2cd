/*
 * Loads recharge options once, on ON_CREATE, and starts payment orders. loadWalletInfo shows the
 * returned settings and gives their ratio and coin list to the injected CoinRechargeAdapter.
 * recharge submits the payment type and amount, and on success hands the server's result string to
 * the Alipay or WeChat helper. Stream errors go to the RxErrorHandler, and non-success responses
 * show their message.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.WalletContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.model.entity.WalletSettings;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.PayEntity;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.AliPayUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.WechatPayUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MyWalletPresenter extends BasePresenter<IModel, WalletContract.MyWalletContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    RechargeModel rechargeModel;
    @Inject
    CoinRechargeAdapter coinAdapter;

    private boolean loaded = false;

    @Inject
    public MyWalletPresenter(WalletContract.MyWalletContractView rootView) {
        super(rootView);
    }

    /**
     * Bound to ON_CREATE only. Calling loadWalletInfo again fetches the options afresh.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        loadWalletInfo();
    }

    public void loadWalletInfo() {
        rechargeModel.fetchRechargeOptions()
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<WalletSettings>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<WalletSettings> response) {
                        if (response.isSuccess()) {
                            loaded = true;
                            // On success the settings are dereferenced without a null check. The
                            // rate is given to the adapter before the new coin list.
                            WalletSettings settings = response.getResult();
                            mRootView.showWalletInfo(settings);
                            coinAdapter.setRate(settings.getRatio());
                            coinAdapter.setNewData(settings.getRechargeCoinList());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * type selects the payment route: 1 and 2 start a payment, and any other value only shows the
     * message.
     */
    public void recharge(int type, float amount) {
        rechargeModel.submitRecharge(type, amount)
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The message is shown for both success and failure, before any payment
                        // starts.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            // 1: Alipay order string, 2: WeChat pay parameters as JSON
                            if (type == 1) {
                                AliPayUtils.pay(mRootView.getActivity(), response.getResult());
                            } else if (type == 2) {
                                // For type 2, Gson parses the result string into a PayEntity. A
                                // string that is not valid JSON for that class makes fromJson
                                // throw inside onNext.
                                String json = response.getResult();
                                PayEntity entity = new Gson()
                                        .fromJson(json, PayEntity.class);
                                WechatPayUtils.pay(entity);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first. rechargeModel and coinAdapter are not cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
