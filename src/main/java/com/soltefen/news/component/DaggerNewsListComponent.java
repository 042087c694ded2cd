/*
 * Builds the object graph for a NewsListFragment from a caller-supplied view, AppComponent and a
 * NewsFragmentModule created in build(). initialize first wires the AppComponent-backed providers,
 * then the cached models, the news item list and its adapter, and last the cached presenter that
 * depends on them. inject fills two fields on the fragment: the presenter and the list adapter.
 * Both are DoubleCheck-cached, so one component supplies each fragment it injects with the same
 * presenter and adapter.
 */
package com.soltefen.news.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.news.di.NewsFragmentCommonModelFactory;
import com.soltefen.news.di.NewsFragmentModule;
import com.soltefen.news.di.NewsFragmentNewsModelFactory;
import com.soltefen.news.di.NewsItemListFactory;
import com.soltefen.news.di.NewsListAdapterFactory;
import com.soltefen.news.mvp.contract.NewsContract;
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
import com.jess.arms.base.BaseFragment_MembersInjector;

/**
 * Dagger component for NewsListFragment. It wires the presenter, two models from
 * NewsFragmentModule and a cached news list adapter, using objects exposed by AppComponent.
 */
public final class DaggerNewsListComponent implements NewsListComponent {
  /**
   * Wraps the view given to the builder, so each get() returns that one object.
   */
  private Provider<NewsContract.NewsView> view;

  private DaggerNewsListComponent(NewsFragmentModule newsFragmentModuleParam,
      AppComponent appComponentParam, NewsContract.NewsView viewParam) {
    
    initialize(newsFragmentModuleParam, appComponentParam, viewParam);
    

  }

  /**
   * Returned Builder needs view() and appComponent() before build() can succeed.
   */
  public static NewsListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final NewsFragmentModule newsFragmentModuleParam,
      final AppComponent appComponentParam, final NewsContract.NewsView viewParam) {
    this.view = InstanceFactory.create(viewParam);
    // These providers cache nothing. Each get() calls AppComponent again and throws NullPointerException on
    // a null result.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Cached models from one NewsFragmentModule, built on first get(). They must follow the
    // appManager assignment, because each factory keeps the provider reference it is handed at
    // create time.
    this.commonModel = DoubleCheck.provider(NewsFragmentCommonModelFactory.create(newsFragmentModuleParam, appManager));
    this.newsModel = DoubleCheck.provider(NewsFragmentNewsModelFactory.create(newsFragmentModuleParam, appManager));
    // One item list per component. The adapter is built from it, so the adapter works on this same
    // list instance.
    this.newsItemListProvider = DoubleCheck.provider(NewsItemListFactory.create());
    // DoubleCheck here lets the presenter and the fragment's adapter field share one adapter
    // object. Uncached, each get() would build a separate adapter from NewsListAdapterFactory.
    this.newsListAdapterProvider = DoubleCheck.provider(NewsListAdapterFactory.create(newsItemListProvider));
    // The presenter gets the adapter provider, not an adapter. Together with the caching above,
    // this ensures it ends up with the adapter the fragment receives.
    this.newsListPresenter = DoubleCheck.provider(NewsListPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, commonModel, newsModel, newsListAdapterProvider));

  }


  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  /**
   * Named repositoryManager yet holds the AppManager provider, while appManager holds the
   * IRepositoryManager one. Match them by type when wiring.
   */
  private Provider<AppManager> repositoryManager;

  private Provider<NewsListAdapter> newsListAdapterProvider;

  private Provider<List<NewsItem>> newsItemListProvider;

  private Provider<IRepositoryManager> appManager;

  private Provider<CommonModel> commonModel;

  private Provider<NewsModel> newsModel;

  private Provider<NewsListPresenter> newsListPresenter;

  @Override
  public void inject(NewsListFragment fragment) {
    injectNewsListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    // Whichever of these two gets reaches the adapter provider first creates the adapter, and the
    // other receives the cached one. The presenter and the fragment therefore hold the same
    // adapter.
    BaseFragment_MembersInjector.injectMPresenter(instance, newsListPresenter.get());
    NewsListAdapterInjector.injectNewsListAdapter(instance, newsListAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements NewsListComponent.Builder {
    private NewsContract.NewsView view;

    private AppComponent appComponent;

    @Override
    public Builder view(NewsContract.NewsView view) {
      // Rejects a null view at once. A view that was never set is reported by build() instead.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(
        AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NewsListComponent build() {
      // Throws IllegalStateException if view() or appComponent() was never called. Repeated setter
      // calls keep the last value.
      Preconditions.checkBuilderRequirement(view, NewsContract.NewsView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new NewsFragmentModule is created per build because the builder has no way to accept
      // one. Each component thus gets its own module-backed models.
      return new DaggerNewsListComponent(new NewsFragmentModule(), appComponent, view);
    }
  }

  /**
   * Forwards to AppComponent.c() and rejects null. The providers below repeat this for a(), e(), b() and
   * d().
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return provideAppManager();
    }

    public IRepositoryManager provideAppManager() {
      // Asks AppComponent for repositoryManager() on every get(). Nothing is cached in this class.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return provideImageLoader();
    }

    public ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return provideRepositoryManager();
    }

    public AppManager provideRepositoryManager() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return provideRxErrorHandler();
    }

    public RxErrorHandler provideRxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
