/*
 * Holds the injected framework dependencies for the video and voice call screen and releases them
 * when the presenter is destroyed. It defines no request or view logic of its own.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.easeim.mvp.contract.VideoVoiceCallContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class VideoCallPresenter extends BasePresenter<IModel, VideoVoiceCallContract.VideoVoiceCallContractView> {

    /**
     * Only the view is passed in; the four fields are assigned after construction.
     */
    @Inject
    public VideoCallPresenter(VideoVoiceCallContract.VideoVoiceCallContractView rootView) {
        super(rootView);
    }

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;


    /**
     * Calls super.onDestroy first, then nulls the four references so they are not held after
     * teardown.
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
