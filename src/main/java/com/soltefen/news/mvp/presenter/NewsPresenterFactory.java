/*
 * Builds NewsPresenter instances for Dagger. The constructor keeps six providers, and each get()
 * creates a new presenter from the NewsListContract.NewsListView provider. It then fills the five
 * remaining fields through NewsPresenterInjector. Unlike the list factory, it has no CommonModel
 * or adapter provider.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.contract.NewsListContract;
import com.soltefen.news.mvp.model.NewsModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsPresenterFactory implements Factory<NewsPresenter> {
	/**
	 * Holds the NewsListContract.NewsListView that goes to the NewsPresenter constructor; the
	 * other providers feed field injection.
	 */
	private final Provider<NewsListContract.NewsListView> modelProvider;

	private final Provider<RxErrorHandler> errorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	private final Provider<AppManager> appManagerProvider;

	private final Provider<NewsModel> newsModelProvider;

	@Override
	public NewsPresenter get() {
		return newPresenter();
	}

	/**
	 * Only stores the providers; none of them is called until a presenter is requested.
	 */
	public NewsPresenterFactory(
			Provider<NewsListContract.NewsListView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<NewsModel> newsModelProvider) {
		this.modelProvider = modelProvider;
		this.errorHandlerProvider = errorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appManagerProvider = appManagerProvider;
		this.newsModelProvider = newsModelProvider;
	}

	public NewsPresenter newPresenter() {
		// Construction comes before injection because the injector needs an existing instance.
		// Each provider is asked once per presenter, so providers that return new objects give
		// each presenter its own.
		NewsPresenter instance = new NewsPresenter(modelProvider.get());
		NewsPresenterInjector.injectErrorHandler(instance,
				errorHandlerProvider.get());
		NewsPresenterInjector.injectApplication(instance,
				applicationProvider.get());
		NewsPresenterInjector.injectImageLoader(instance,
				imageLoaderProvider.get());
		NewsPresenterInjector.injectAppManager(instance,
				appManagerProvider.get());
		NewsPresenterInjector.injectNewsModel(instance, newsModelProvider.get());
		return instance;
	}

	/**
	 * Same as calling the constructor with these six providers in this order.
	 */
	public static NewsPresenterFactory create(
			Provider<NewsListContract.NewsListView> modelProvider,
			Provider<RxErrorHandler> errorHandlerProvider,
			Provider<Application> applicationProvider,
			Provider<ImageLoader> imageLoaderProvider,
			Provider<AppManager> appManagerProvider,
			Provider<NewsModel> newsModelProvider) {
		return new NewsPresenterFactory(modelProvider, errorHandlerProvider,
				applicationProvider, imageLoaderProvider, appManagerProvider,
				newsModelProvider);
	}
}
