/*
 * Fragment-scoped presenter that holds injected dependencies but issues no requests of its own.
 * Its only behavior is onDestroy, which runs the base cleanup and then drops the references to the
 * error handler, app manager, image loader and application.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.news.mvp.contract.NewsListContract;
import com.soltefen.news.mvp.model.NewsModel;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class NewsPresenter extends BasePresenter<IModel, NewsListContract.NewsListView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    NewsModel newsModel;

    @Inject
    public NewsPresenter(NewsListContract.NewsListView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newsModel is not among the fields cleared here.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
