/*
 * Builds ReportNewsPresenter instances for Dagger from eight providers stored at construction.
 * Each get() makes a new presenter from the LikeContract.LikeView provider, then writes the seven
 * other values into it through ReportNewsPresenterInjector. Providers are called only inside
 * newPresenter, once each per presenter, in the order the injections appear.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.contract.LikeContract;
import com.soltefen.news.mvp.model.NewsModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReportNewsPresenterFactory implements Factory<ReportNewsPresenter> {
	/**
	 * Holds the LikeContract.LikeView passed to the ReportNewsPresenter constructor; it is the
	 * only value not set through the injector.
	 */
	private final Provider<LikeContract.LikeView> modelProvider;

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<CommonModel> commonModelProvider;

	private final Provider<ToolModel> toolModelProvider;

	private final Provider<NewsModel> newsModelProvider;

	/**
	 * get() and newPresenter() give the same result. get() is what Dagger's Factory contract
	 * calls, while newPresenter can be used directly.
	 */
	@Override
	public ReportNewsPresenter get() {
		return newPresenter();
	}

	/**
	 * Stores the providers without invoking them, so building the factory never triggers
	 * dependency creation.
	 */
	public ReportNewsPresenterFactory(Provider<LikeContract.LikeView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<CommonModel> commonModelProvider,
			Provider<ToolModel> toolModelProvider,
			Provider<NewsModel> newsModelProvider) {
		this.modelProvider = modelProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
		this.commonModelProvider = commonModelProvider;
		this.toolModelProvider = toolModelProvider;
		this.newsModelProvider = newsModelProvider;
	}

	public ReportNewsPresenter newPresenter() {
		// Building the instance first is required because every injector method writes into an
		// existing presenter.
		ReportNewsPresenter instance =
				new ReportNewsPresenter(modelProvider.get());
		ReportNewsPresenterInjector.injectErrorHandler(instance,
				errorHandlerProvider.get());
		ReportNewsPresenterInjector.injectApplication(instance,
				applicationProvider.get());
		ReportNewsPresenterInjector.injectImageLoader(instance,
				imageLoaderProvider.get());
		ReportNewsPresenterInjector.injectAppManager(instance,
				appManagerProvider.get());
		// CommonModel is injected before ToolModel here, the reverse of
		// ReleaseNewsPresenterFactory. Only the order of the providers' get() calls differs, since
		// each setter writes its own field.
		ReportNewsPresenterInjector.injectCommonModel(instance,
				commonModelProvider.get());
		ReportNewsPresenterInjector.injectToolModel(instance,
				toolModelProvider.get());
		ReportNewsPresenterInjector.injectNewsModel(instance,
				newsModelProvider.get());
		// Reached only after all seven injections succeed. An exception from any provider
		// propagates, and no presenter is returned.
		return instance;
	}

	/**
	 * Equivalent to the constructor; arguments pass through unchanged and in order.
	 */
	public static ReportNewsPresenterFactory create(
			Provider<LikeContract.LikeView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<CommonModel> commonModelProvider,
			Provider<ToolModel> toolModelProvider,
			Provider<NewsModel> newsModelProvider) {
		return new ReportNewsPresenterFactory(modelProvider, errorHandlerProvider,
				applicationProvider, imageLoaderProvider, appManagerProvider,
				commonModelProvider, toolModelProvider, newsModelProvider);
	}
}
