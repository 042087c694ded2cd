/*
 * Presenter for the real-name verification view, built by Dagger with the view handed to
 * BasePresenter. Beyond the constructor it adds only the onDestroy override, so the view gets no
 * behaviour from it other than what BasePresenter provides.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only the injected framework objects and starts no requests. onDestroy() calls super.onDestroy(), then
 * clears those references.
 */
@ActivityScope
public class RealNameVerificationPresenter extends BasePresenter<IModel, RealNameVerificationContract.RealNameContractView> {
    /**
     * Filled by Dagger field injection after the constructor runs.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RealNameVerificationPresenter(RealNameVerificationContract.RealNameContractView rootView) {
        super(rootView);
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
