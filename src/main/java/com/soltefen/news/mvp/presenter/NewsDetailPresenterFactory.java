/*
 * Builds a NewsDetailPresenter for dependency injection. The view goes to the constructor, and the
 * other seven dependencies are then pulled from their providers and set on the new instance
 * through NewsDetailPresenterInjector. Each get() builds a fresh presenter and calls every
 * provider's get() again, so whether dependencies are shared depends only on the providers passed
 * in. create() is a static shorthand for the constructor.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.news.mvp.contract.NewsDetailContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsDetailPresenterFactory implements Factory<NewsDetailPresenter> {
  private final Provider<NewsDetailContract.NewsDetailView> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<CommonModel> commonModelProvider;

  private final Provider<NewsModel> newsModelProvider;

  private final Provider<CommentListAdapter> commentListAdapterProvider;

  public NewsDetailPresenterFactory(Provider<NewsDetailContract.NewsDetailView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<NewsModel> newsModelProvider,
      Provider<CommentListAdapter> commentListAdapterProvider) {
    // Only the providers are stored here; nothing is resolved until a presenter is built.
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.commonModelProvider = commonModelProvider;
    this.newsModelProvider = newsModelProvider;
    this.commentListAdapterProvider = commentListAdapterProvider;
  }

  @Override
  public NewsDetailPresenter get() {
    // Both the Factory contract and direct callers go through createPresenter, so there is one
    // build path.
    return createPresenter();
  }

  public NewsDetailPresenter createPresenter() {
    // The view is the only constructor argument; the other dependencies are set after
    // construction, so the presenter's constructor cannot use any of them.
    NewsDetailPresenter instance = new NewsDetailPresenter(rootViewProvider.get());
    NewsDetailPresenterInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    NewsDetailPresenterInjector.injectApplication(instance, applicationProvider.get());
    NewsDetailPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    NewsDetailPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    NewsDetailPresenterInjector.injectCommonModel(instance, commonModelProvider.get());
    NewsDetailPresenterInjector.injectNewsModel(instance, newsModelProvider.get());
    NewsDetailPresenterInjector.injectCommentAdapter(instance, commentListAdapterProvider.get());
    return instance;
  }

  /**
   * Takes the same eight providers in the same order as the constructor; swapping two providers of
   * different types would not compile.
   */
  public static NewsDetailPresenterFactory create(
      Provider<NewsDetailContract.NewsDetailView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<CommonModel> commonModelProvider,
      Provider<NewsModel> newsModelProvider,
      Provider<CommentListAdapter> commentListAdapterProvider) {
    return new NewsDetailPresenterFactory(rootViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, newsModelProvider, commentListAdapterProvider);
  }
}
