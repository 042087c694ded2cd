/*
 * A presenter with no screen actions of its own. It holds four framework services set by field
 * injection: an error handler, the Application, an image loader and the app manager. Its only
 * override releases them when the screen is destroyed, and the base class's generic IModel and
 * IView leave it without typed model or view calls.
 */
package com.soltefen.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class EnterVerifyCodePresenter extends BasePresenter<IModel, IView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * After the base class's onDestroy() runs, the four injected references are dropped.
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
