/*
 * Builds NewsListPresenter instances for Dagger from eight providers. Each get() creates a new
 * presenter from the NewsContract.NewsView provider, then pushes the seven remaining values into
 * it through NewsListPresenterInjector. Construction and injection happen in one method, so a
 * presenter returned here is already populated. Nothing is cached, so whether two presenters share
 * a dependency depends only on what each Provider returns.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.contract.NewsContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsListPresenterFactory implements Factory<NewsListPresenter> {
	/**
	 * Supplies the NewsContract.NewsView passed to the presenter constructor, whatever the field
	 * name suggests. It is the only dependency given at construction rather than by field
	 * assignment.
	 */
	private final Provider<NewsContract.NewsView> modelProvider;

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<CommonModel> commonModelProvider;

	private final Provider<NewsModel> newsModelProvider;

	private final Provider<NewsListAdapter> adapterProvider;

	/**
	 * Delegates to newPresenter, so every get() builds a new presenter rather than returning a
	 * shared one. Any reuse has to come from outside this class.
	 */
	@Override
	public NewsListPresenter get() {
		return newPresenter();
	}

	/**
	 * Stores the providers without calling them, so no dependency is resolved until get() or
	 * newPresenter() runs.
	 */
	public NewsListPresenterFactory(
			Provider<NewsContract.NewsView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<CommonModel> commonModelProvider,
			Provider<NewsModel> newsModelProvider,
			Provider<NewsListAdapter> adapterProvider) {
		this.modelProvider = modelProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
		this.commonModelProvider = commonModelProvider;
		this.newsModelProvider = newsModelProvider;
		this.adapterProvider = adapterProvider;
	}

	public NewsListPresenter newPresenter() {
		// The view must be obtained first because the presenter takes it in its constructor. The
		// injections that follow run in a fixed sequence, and each calls its provider's get()
		// once.
		NewsListPresenter instance = new NewsListPresenter(modelProvider.get());
		NewsListPresenterInjector.injectErrorHandler(instance,
				errorHandlerProvider.get());
		NewsListPresenterInjector.injectApplication(instance,
				applicationProvider.get());
		NewsListPresenterInjector.injectImageLoader(instance,
				imageLoaderProvider.get());
		NewsListPresenterInjector.injectAppManager(instance,
				appManagerProvider.get());
		NewsListPresenterInjector.injectCommonModel(instance,
				commonModelProvider.get());
		NewsListPresenterInjector.injectNewsModel(instance,
				newsModelProvider.get());
		// The adapter is set last. If any provider throws, the exception leaves newPresenter
		// before the return, so a partly injected presenter never reaches the caller.
		NewsListPresenterInjector.injectAdapter(instance, adapterProvider.get());
		return instance;
	}

	/**
	 * Equivalent to calling the constructor: the same eight providers are passed through unchanged
	 * and in the same order.
	 */
	public static NewsListPresenterFactory create(
			Provider<NewsContract.NewsView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<CommonModel> commonModelProvider,
			Provider<NewsModel> newsModelProvider,
			Provider<NewsListAdapter> adapterProvider) {
		return new NewsListPresenterFactory(modelProvider, errorHandlerProvider,
				applicationProvider, imageLoaderProvider, appManagerProvider,
				commonModelProvider, newsModelProvider, adapterProvider);
	}
}
