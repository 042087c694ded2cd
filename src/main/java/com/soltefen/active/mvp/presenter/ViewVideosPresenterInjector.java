/*
 * Holds one static setter per dependency, and each writes its argument straight into a field of a
 * given ViewVideosPresenter: error handler, application, image loader, app manager, model and
 * video adapter. The setters do not check for null and do not depend on each other, so they can be
 * called in any order.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ViewVideosPresenterInjector {
    public static void setErrorHandler(ViewVideosPresenter instance, RxErrorHandler errorHandler) {
        instance.rxErrorHandler = errorHandler;
    }

    public static void setApplication(ViewVideosPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(ViewVideosPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(ViewVideosPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    /**
     * The model is stored in the presenter's activeModel field.
     */
    public static void setModel(ViewVideosPresenter instance, ActiveModel iModel) {
        instance.activeModel = iModel;
    }

    public static void setAdapter(ViewVideosPresenter instance, ViewVideoAdapter adapter){
        instance.videoAdapter = adapter;
    }
}
