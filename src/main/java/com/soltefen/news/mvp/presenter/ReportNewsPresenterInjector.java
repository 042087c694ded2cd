/*
 * Sets seven fields of a ReportNewsPresenter, one static method per dependency.
 * ReportNewsPresenterFactory calls them in sequence right after constructing the presenter.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.model.NewsModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Nothing here validates input: each method assigns its argument, null included, and calling one
 * twice simply replaces the earlier value.
 */
public final class ReportNewsPresenterInjector {
	public static void injectErrorHandler(ReportNewsPresenter instance,
			RxErrorHandler rxErrorHandler) {
		instance.rxErrorHandler = rxErrorHandler;
	}

	public static void injectApplication(ReportNewsPresenter instance,
			Application application) {
		instance.application = application;
	}

	public static void injectImageLoader(ReportNewsPresenter instance,
			ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectAppManager(ReportNewsPresenter instance,
			AppManager appManager) {
		instance.appManager = appManager;
	}

	public static void injectCommonModel(ReportNewsPresenter instance,
			CommonModel commonModel) {
		instance.commonModel = commonModel;
	}

	public static void injectToolModel(ReportNewsPresenter instance,
			ToolModel toolModel) {
		instance.toolModel = toolModel;
	}

	/**
	 * These writes compile only while the presenter's fields stay visible to this package, so
	 * making them private would stop this class compiling.
	 */
	public static void injectNewsModel(ReportNewsPresenter instance,
			NewsModel newsModel) {
		instance.newsModel = newsModel;
	}
}
