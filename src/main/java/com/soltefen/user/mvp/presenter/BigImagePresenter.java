/*
 * Backs the large-image screen with no logic of its own: it passes the BigImageModel2 model and
 * the view to the base presenter and holds an injected error handler, application, image loader
 * and app manager. onDestroy calls the base teardown and then clears those four references.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.user.mvp.contract.BigImageContract.BigImageContractView;
import com.soltefen.user.mvp.contract.BigImageContract.BigImageModel2;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 大图-Presenter
*/
@ActivityScope
public class BigImagePresenter extends BasePresenter<BigImageModel2, BigImageContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public BigImagePresenter(BigImageModel2 model, BigImageContractView contract) {
        super(model, contract);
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
