/*
 * Handles two requests for a personal-info screen through infoModel, each bound to the view's
 * lifecycle. unbindUser sends relationId to requestUserInfo and, on success, calls startIm.
 * updateInfo sends userId and remarkName to fetchUserInfo and shows the returned UserInfo. In
 * both, a non-success response shows its message and stream errors go to the RxErrorHandler.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.user.mvp.contract.PersonalInfoContract;
import com.soltefen.user.mvp.model.PersonalInfoModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.RechargeModel2, PersonalInfoContract.PersonalInfoContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    PersonalInfoModel infoModel;

    @Inject
    public PersonalInfoPresenter(PersonalInfoContract.PersonalInfoContractView rootView) {
        super(rootView);
    }

    /**
     * The response body is never read. Only isSuccess decides between startIm and showing the
     * message.
     */
    public void unbindUser(long relationId) {
        infoModel.requestUserInfo(relationId)
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.startIm();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void updateInfo(long userId, String remarkName) {
        // Both userId and remarkName go into the one request, and its result replaces what the
        // view shows.
        infoModel.fetchUserInfo(userId, remarkName)
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        if (response.isSuccess()) {
                            UserInfo info = response.getResult();
                            // The result is passed to setPersonalInfo as is, with no null check.
                            mRootView.setPersonalInfo(info);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * super.onDestroy() runs first, then the injected framework references are cleared, so they are not
     * used after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
