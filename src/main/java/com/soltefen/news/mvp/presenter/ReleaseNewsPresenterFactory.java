/*
 * Builds ReleaseNewsPresenter instances for Dagger from nine providers. The
 * CommentContract.CommentView provider feeds the constructor, and the other eight values are
 * written into the presenter through ReleaseNewsPresenterInjector. Every get() goes through
 * newPresenter, which creates a new instance each time. It returns that instance only after all
 * eight injections have run, so callers never see a partly filled presenter.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.contract.CommentContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReleaseNewsPresenterFactory implements Factory<ReleaseNewsPresenter> {
	/**
	 * Yields the CommentContract.CommentView, the only dependency the presenter receives in its
	 * constructor.
	 */
	private final Provider<CommentContract.CommentView> modelProvider;

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<ToolModel> toolModelProvider;

	private final Provider<CommonModel> commonModelProvider;

	private final Provider<NewsModel> newsModelProvider;

	/**
	 * Supplies the NewsMediaAdapter. Whether each presenter gets its own adapter or a shared one
	 * depends entirely on what this provider returns.
	 */
	private final Provider<NewsMediaAdapter> adapterProvider;

	@Override
	public ReleaseNewsPresenter get() {
		return newPresenter();
	}

	/**
	 * Keeps the providers unresolved; nothing is created until get() or newPresenter() runs.
	 */
	public ReleaseNewsPresenterFactory(
			Provider<CommentContract.CommentView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<ToolModel> toolModelProvider,
			Provider<CommonModel> commonModelProvider,
			Provider<NewsModel> newsModelProvider,
			Provider<NewsMediaAdapter> adapterProvider) {
		this.modelProvider = modelProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
		this.toolModelProvider = toolModelProvider;
		this.commonModelProvider = commonModelProvider;
		this.newsModelProvider = newsModelProvider;
		this.adapterProvider = adapterProvider;
	}

	public ReleaseNewsPresenter newPresenter() {
		// The view is fetched and the instance built before any injection, since the injector
		// writes into an existing object.
		ReleaseNewsPresenter instance = new ReleaseNewsPresenter(
				modelProvider.get());
		ReleaseNewsPresenterInjector.injectErrorHandler(instance,
				errorHandlerProvider.get());
		ReleaseNewsPresenterInjector.injectApplication(instance,
				applicationProvider.get());
		ReleaseNewsPresenterInjector.injectImageLoader(instance,
				imageLoaderProvider.get());
		ReleaseNewsPresenterInjector.injectAppManager(instance,
				appManagerProvider.get());
		// ToolModel is injected before CommonModel here, while ReportNewsPresenterFactory does the
		// reverse. Only the order of the providers' get() calls differs, because each setter
		// writes a separate field.
		ReleaseNewsPresenterInjector.injectToolModel(instance,
				toolModelProvider.get());
		ReleaseNewsPresenterInjector.injectCommonModel(instance,
				commonModelProvider.get());
		ReleaseNewsPresenterInjector.injectNewsModel(instance,
				newsModelProvider.get());
		// If any provider throws, the exception leaves this method before the return, so no partly
		// injected presenter escapes.
		ReleaseNewsPresenterInjector.injectAdapter(instance, adapterProvider.get());
		return instance;
	}

	/**
	 * Passes the nine providers unchanged, in order, to the constructor.
	 */
	public static ReleaseNewsPresenterFactory create(
			Provider<CommentContract.CommentView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<ToolModel> toolModelProvider,
			Provider<CommonModel> commonModelProvider,
			Provider<NewsModel> newsModelProvider,
			Provider<NewsMediaAdapter> adapterProvider) {
		return new ReleaseNewsPresenterFactory(modelProvider, errorHandlerProvider,
				applicationProvider, imageLoaderProvider, appManagerProvider,
				toolModelProvider, commonModelProvider, newsModelProvider,
				adapterProvider);
	}
}
