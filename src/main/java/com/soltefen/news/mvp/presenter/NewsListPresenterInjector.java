/*
 * Assigns each of seven dependencies to its matching field on a NewsListPresenter, one static
 * method per field. NewsListPresenterFactory calls these after the presenter is constructed.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsListPresenterInjector {
	public static void injectErrorHandler(NewsListPresenter instance,
			RxErrorHandler rxErrorHandler) {
		instance.rxErrorHandler = rxErrorHandler;
	}

	public static void injectApplication(NewsListPresenter instance,
			Application application) {
		instance.application = application;
	}

	public static void injectImageLoader(NewsListPresenter instance,
			ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectAppManager(NewsListPresenter instance,
			AppManager appManager) {
		instance.appManager = appManager;
	}

	public static void injectCommonModel(NewsListPresenter instance,
			CommonModel commonModel) {
		instance.commonModel = commonModel;
	}

	public static void injectNewsModel(NewsListPresenter instance,
			NewsModel newsModel) {
		instance.newsModel = newsModel;
	}

	/**
	 * Like every setter here, this assigns its argument as given, null included, and a second call
	 * replaces the first value. The target fields must stay non-private within this package for
	 * these assignments to compile.
	 */
	public static void injectAdapter(NewsListPresenter instance,
			NewsListAdapter newsListAdapter) {
		instance.newsListAdapter = newsListAdapter;
	}
}
