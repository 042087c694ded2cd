/*
 * Writes dependencies into the fields of a NewsDetailPresenter that has already been constructed,
 * using one static setter per dependency. A factory can build the presenter first and then fill in
 * its error handler, application, image loader, app manager, both models and the comment adapter.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * These assignments compile only while the presenter's fields stay visible to this package, so
 * making them private would stop this class compiling.
 */
public final class NewsDetailPresenterInjector {
	public static void injectErrorHandler(NewsDetailPresenter instance,
			RxErrorHandler errorHandler) {
		instance.mErrorHandler = errorHandler;
	}

	public static void injectApplication(NewsDetailPresenter instance,
			Application application) {
		instance.mApplication = application;
	}

	public static void injectImageLoader(NewsDetailPresenter instance,
			ImageLoader imageLoader) {
		instance.mImageLoader = imageLoader;
	}

	public static void injectAppManager(NewsDetailPresenter instance,
			AppManager appManager) {
		instance.mAppManager = appManager;
	}

	public static void injectCommonModel(NewsDetailPresenter instance,
			CommonModel commonModel) {
		instance.mCommonModel = commonModel;
	}

	public static void injectNewsModel(NewsDetailPresenter instance,
			NewsModel newsModel) {
		instance.mNewsModel = newsModel;
	}

	/**
	 * Like every setter here, this assigns its argument as given, null included. Nothing checks
	 * whether the presenter was already filled, so a second call simply replaces the earlier
	 * value.
	 */
	public static void injectCommentAdapter(NewsDetailPresenter instance,
			CommentListAdapter commentAdapter) {
		instance.mCommentAdapter = commentAdapter;
	}
}
