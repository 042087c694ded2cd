/*
 * Sets the error handler, application, image loader, app manager and news model fields of a
 * NewsPresenter, one static method each. NewsPresenterFactory calls them right after construction.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.model.NewsModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsPresenterInjector {
	public static void injectErrorHandler(NewsPresenter instance,
			RxErrorHandler errorHandler) {
		instance.rxErrorHandler = errorHandler;
	}

	public static void injectApplication(NewsPresenter instance,
			Application application) {
		instance.application = application;
	}

	public static void injectImageLoader(NewsPresenter instance,
			ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectAppManager(NewsPresenter instance,
			AppManager appManager) {
		instance.appManager = appManager;
	}

	/**
	 * Each setter assigns its argument unchecked, so a null provider result leaves the field null,
	 * and repeating a call overwrites the earlier value.
	 */
	public static void injectNewsModel(NewsPresenter instance,
			NewsModel newsModel) {
		instance.newsModel = newsModel;
	}
}
