/*
 * Loads recharge options when the view is created and submits recharges, passing each server
 * result on to the view. Both requests use applySchedulersWithLoading, and errors reaching onError
 * go to the injected RxErrorHandler.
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
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.model.entity.WalletSettings;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RechargePresenter extends BasePresenter<IModel, RechargeContract.RechargeView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    CommonModel mCommonModel;
    @Inject
    RechargeModel mRechargeModel;

    @Inject
    public RechargePresenter(RechargeContract.RechargeView view) {
        super(view);
    }

    /**
     * Bound to ON_CREATE, so the options are fetched again each time the lifecycle owner is
     * created, with no loaded-once guard.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        loadRechargeInfo();
    }

    public void loadRechargeInfo() {
        mRechargeModel.fetchRechargeOptions()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<WalletSettings>) o);
                    }

                    // Only a successful response reaches onRechargeInfo, so the view never
                    // receives settings from a failed response; on failure only the server message
                    // is shown.
                    public void handleResponse(BaseResponse<WalletSettings> response) {
                        if (response.isSuccess()) {
                            mRootView.onRechargeInfo(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * rechargeType and amount are passed to the model as given, with no range check in this
     * method.
     */
    public void recharge(int rechargeType, float amount) {
        mRechargeModel.submitRecharge(rechargeType, amount)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<String>) o);
                    }

                    // The server message is shown on both outcomes, and the result string goes to
                    // onContent only on success.
                    public void handleResponse(BaseResponse<String> response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.onContent(response.getResult());
                        }
                    }
                });
    }


    /**
     * After the base cleanup, clears four injected references; both models stay set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
