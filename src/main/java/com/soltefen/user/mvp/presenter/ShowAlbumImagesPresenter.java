/*
 * Sends the chosen album picture id to the server through UserModel.removeUser, with a loading
 * indicator, and shows the server's reply message. The view's setResultOk runs only when the
 * server accepts the request.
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
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.mvp.contract.ShowAlbumImagesContract;
import com.soltefen.user.mvp.model.UserModel;

/**
 * Album pictures: sets one as the homepage background.
 */
@ActivityScope
public class ShowAlbumImagesPresenter extends BasePresenter<IModel, ShowAlbumImagesContract.ShowAlbumImagesView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    UserModel userModel;

    @Inject
    public ShowAlbumImagesPresenter(ShowAlbumImagesContract.ShowAlbumImagesView rootView) {
        super(rootView);
    }

    /**
     * pictureId is passed on unchanged; no check is made on it here.
     */
    public void setHomepageBackground(long pictureId) {
        userModel.removeUser(pictureId)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The message is shown for both outcomes. setResultOk follows only on
                        // success, so a rejected request leaves the result unset.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.setResultOk();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the framework helpers after the base teardown; userModel is kept.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
