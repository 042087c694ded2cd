package com.soltefen.news.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.a.a_2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.d_2;
import com.jess.arms.integration.h;
import com.soltefen.news.di.NewsFragmentCommonModelFactory;
import com.soltefen.news.di.NewsFragmentModule;
import com.soltefen.news.di.NewsFragmentNewsModelFactory;
import com.soltefen.news.di.NewsItemListFactory;
import com.soltefen.news.di.NewsListAdapterFactory;
import com.soltefen.news.mvp.contract.NewsListContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.presenter.NewsListPresenter;
import com.soltefen.news.mvp.presenter.NewsListPresenterFactory;
import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;
import com.soltefen.news.mvp.ui.fragment.NewsListAdapterInjector;
import com.soltefen.news.mvp.ui.fragment.NewsListFragment;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component for NewsListFragment. It wires the presenter, two models from
 * NewsFragmentModule and a cached news list adapter, using objects exposed by a_2.
 */
public final class DaggerNewsListComponent implements NewsListComponent {
  private Provider<NewsListContract.View> view;

  private DaggerNewsListComponent(NewsFragmentModule newsFragmentModuleParam,
      a_2 appComponentParam, NewsListContract.View viewParam) {
    
    initialize(newsFragmentModuleParam, appComponentParam, viewParam);
    

  }

  public static NewsListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final NewsFragmentModule newsFragmentModuleParam,
      final a_2 appComponentParam, final NewsListContract.View viewParam) {
    // The view passed to the builder is returned unchanged by every get().
    this.view = InstanceFactory.create(viewParam);
    // These providers cache nothing. Each get() calls a_2 again and throws NullPointerException on
    // a null result.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Both models share one NewsFragmentModule instance. DoubleCheck creates each model at most
    // once per component.
    this.commonModel = DoubleCheck.provider(NewsFragmentCommonModelFactory.create(newsFragmentModuleParam, appManager));
    this.newsModel = DoubleCheck.provider(NewsFragmentNewsModelFactory.create(newsFragmentModuleParam, appManager));
    // The item list and the adapter are each cached, so every consumer of the adapter sees one
    // list.
    this.newsItemListProvider = DoubleCheck.provider(NewsItemListFactory.create());
    this.newsListAdapterProvider = DoubleCheck.provider(NewsListAdapterFactory.create(newsItemListProvider));
    // Every provider passed here must already be assigned. Moving this line up would capture null
    // providers.
    this.newsListPresenter = DoubleCheck.provider(NewsListPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, commonModel, newsModel, newsListAdapterProvider));

  }


  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<d_2> repositoryManager;

  private Provider<NewsListAdapter> newsListAdapterProvider;

  private Provider<List<NewsItem>> newsItemListProvider;

  private Provider<h> appManager;

  private Provider<CommonModel> commonModel;

  private Provider<NewsModel> newsModel;

  private Provider<NewsListPresenter> newsListPresenter;

  @Override
  public void inject(NewsListFragment fragment) {
    injectNewsListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    // The cached presenter is resolved first, and its factory also holds newsListAdapterProvider.
    com.jess.arms.base.c_2.a(instance, newsListPresenter.get());
    // Receives the same cached adapter the presenter was given, so the fragment and the presenter
    // update one adapter.
    NewsListAdapterInjector.injectNewsListAdapter(instance, newsListAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements NewsListComponent.Builder {
    private NewsListContract.View view;

    private a_2 appComponent;

    @Override
    public Builder view(NewsListContract.View view) {
      // Null is rejected here with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(
        a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NewsListComponent build() {
      // Throws IllegalStateException if view() or appComponent() was not set before build().
      Preconditions.checkBuilderRequirement(view, NewsListContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, a_2.class);
      // Each build() creates its own NewsFragmentModule, and the builder cannot supply one.
      return new DaggerNewsListComponent(new NewsFragmentModule(), appComponent, view);
    }
  }

  /**
   * Forwards to a_2.c() and rejects null. The providers below repeat this for a(), e(), b() and
   * d().
   */
  private static class AppManagerProvider implements Provider<h> {
    private final a_2 appComponent;

    AppManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public h get() {
      return provideAppManager();
    }

    public h provideAppManager() {
      return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return provideImageLoader();
    }

    public ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<d_2> {
    private final a_2 appComponent;

    RepositoryManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d_2 get() {
      return provideRepositoryManager();
    }

    public d_2 provideRepositoryManager() {
      return Preconditions.checkNotNull(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final a_2 appComponent;

    RxErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return provideRxErrorHandler();
    }

    public RxErrorHandler provideRxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
