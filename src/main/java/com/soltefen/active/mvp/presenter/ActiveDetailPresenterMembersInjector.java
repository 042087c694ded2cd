/*
 * Static setters that write dependencies straight into ActiveDetailPresenter's fields, used by the
 * factory after construction. Direct field writes need those fields to be non-private and the
 * presenter to share this package.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only static methods and no state.
 */
public final class ActiveDetailPresenterMembersInjector {


    public static void injectErrorHandler(ActiveDetailPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(ActiveDetailPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(ActiveDetailPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(ActiveDetailPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }


    /**
     * The model is written into the presenter field named model, not activeModel.
     */
    public static void injectActiveModel(ActiveDetailPresenter instance, ActiveModel activeModel) {
        instance.model = activeModel;
    }


    public static void injectAdapter(ActiveDetailPresenter instance, JoinedUsersAdapter adapter) {
        instance.adapter = adapter;
    }
}
