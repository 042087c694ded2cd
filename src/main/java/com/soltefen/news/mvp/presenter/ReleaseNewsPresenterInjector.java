/*
 * Writes eight dependencies into the matching fields of a ReleaseNewsPresenter, one static method
 * per field. ReleaseNewsPresenterFactory uses them to fill a presenter it has just constructed.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each method assigns its argument directly, with no null check and no guard against a second
 * call, which just replaces the earlier value. The fields must remain non-private for these writes
 * from this package to compile.
 */
public final class ReleaseNewsPresenterInjector {
	public static void injectErrorHandler(ReleaseNewsPresenter instance,
			RxErrorHandler rxErrorHandler) {
		instance.rxErrorHandler = rxErrorHandler;
	}

	public static void injectApplication(ReleaseNewsPresenter instance,
			Application application) {
		instance.application = application;
	}

	public static void injectImageLoader(ReleaseNewsPresenter instance,
			ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectAppManager(ReleaseNewsPresenter instance,
			AppManager appManager) {
		instance.appManager = appManager;
	}

	public static void injectToolModel(ReleaseNewsPresenter instance,
			ToolModel toolModel) {
		instance.toolModel = toolModel;
	}

	public static void injectCommonModel(ReleaseNewsPresenter instance,
			CommonModel commonModel) {
		instance.commonModel = commonModel;
	}

	public static void injectNewsModel(ReleaseNewsPresenter instance,
			NewsModel newsModel) {
		instance.newsModel = newsModel;
	}

	/**
	 * Methods here take the presenter first and the value second, matching how
	 * ReleaseNewsPresenterFactory calls them.
	 */
	public static void injectAdapter(ReleaseNewsPresenter instance,
			NewsMediaAdapter mediaAdapter) {
		instance.mediaAdapter = mediaAdapter;
	}
}
