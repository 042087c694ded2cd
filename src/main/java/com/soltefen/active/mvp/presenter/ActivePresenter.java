/*
 * Presenter for the activity host screen that holds the injected error handler, application, image
 * loader, app manager and model, and releases the first four on destroy. Its resume hook has no
 * body, so it issues no requests.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.active.mvp.contract.ActiveContract;
import com.soltefen.active.mvp.model.ActiveModel;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ActivePresenter extends BasePresenter<IModel, ActiveContract.ActiveView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    ActiveModel model;

    private boolean loaded = false;


    @Inject
    public ActivePresenter(ActiveContract.ActiveView activeView) {
        super(activeView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * The lifecycle annotation binds this to ON_RESUME, so it is called on every resume but does
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void initDatas() {
    }
}
