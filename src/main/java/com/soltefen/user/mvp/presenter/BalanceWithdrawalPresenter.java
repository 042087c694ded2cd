/*
 * Loads the balance summary for the withdrawal screen and submits a withdrawal request through the
 * recharge model. initDatas runs the balance load when the observed lifecycle reaches ON_CREATE,
 * and loadBalance can be called again to refresh it. withdraw forwards its arguments to the model
 * and lets the view react to the server's answer.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract.BalanceWithdrawalContractView;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.model.entity.BalanceInfo;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 余额提现-Presenter
*/
@ActivityScope
public class BalanceWithdrawalPresenter extends BasePresenter<IModel, BalanceWithdrawalContractView> {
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
    public BalanceWithdrawalPresenter(BalanceWithdrawalContractView contract) {
        super(contract);
    }

    /**
     * Annotated to run on the ON_CREATE event of the lifecycle this presenter observes, so the
     * balance is requested when the screen is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        loadBalance();
    }

    public void loadBalance() {
        rechargeModel.fetchRechargeSummary()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    // On success the BalanceInfo result goes to showBalanceInfo; otherwise only
                    // the server message is shown. Stream errors reach the RxErrorHandler, not
                    // this method.
                    public void handleResponse(BaseResponse<BalanceInfo> response) {
                        if (response.isSuccess()) {
                            mRootView.showBalanceInfo(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * All eight arguments go to submitRechargeOrder in the same order. No check is made here on
     * the amount or on the strings.
     */
    public void withdraw(int coinType, String address, String accountNo, String usrName,
                         String nickName, String bankAddress, String centerAddress, float amount) {
        rechargeModel.submitRechargeOrder(coinType,address,accountNo,usrName,
                nickName,bankAddress,centerAddress,amount)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        // The message is shown for either outcome; onWithdrawalSuccess follows
                        // only a successful response.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.onWithdrawalSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears four injected references after the base teardown; rechargeModel is kept.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
