/*
 * Fetches the share picture address as soon as the owning lifecycle reaches ON_CREATE and passes
 * it to the view, showing a loading indicator during the call. A server rejection is shown as its
 * message, and transport errors go to the injected RxErrorHandler.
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
import com.soltefen.user.mvp.contract.SettingContract2;
import com.soltefen.user.mvp.model.OtherModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 分享二维码: loads the address of the user's share picture.
 */
@ActivityScope
public class ShareQRCodePresenter extends BasePresenter<IModel, SettingContract2.ShareQRCodeContract> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    OtherModel mOtherModel;

    @Inject
    public ShareQRCodePresenter(SettingContract2.ShareQRCodeContract rootView) {
        super(rootView);
    }

    /**
     * Called by the lifecycle once at ON_CREATE, and only if this presenter is registered as an
     * observer. The view never has to start the load itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void loadQrCode() {
        mOtherModel.fetchText()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // The result string goes to the view unchanged as the picture address.
                            mRootView.showQrCodeUrl(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mOtherModel is left in place; only the framework helpers are cleared.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
