/*
 * Assembles a NewsPresenter for a NewsFragment from a view supplied by the caller and objects
 * taken from AppComponent. builder() returns a Builder that must be given both the view and
 * AppComponent. build() then runs initialize, which wraps each dependency in a Provider and feeds
 * those into NewsModelFactory and NewsPresenterFactory. inject sets the fragment's presenter. The
 * presenter is cached per component, while the AppComponent-backed providers and the model
 * provider are not.
 */
package com.soltefen.news.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.news.mvp.contract.NewsListContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.NewsModelFactory;
import com.soltefen.news.mvp.presenter.NewsPresenter;
import com.soltefen.news.mvp.presenter.NewsPresenterFactory;
import com.soltefen.news.mvp.ui.fragment.NewsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseFragment_MembersInjector;

/**
 * Dagger component that builds a NewsPresenter from the view and from objects exposed by AppComponent, and
 * supplies it to a NewsFragment.
 */
public final class DaggerNewsComponent implements NewsFragmentComponent {
  /**
   * Wraps the one view passed to the builder, so every get() returns that same object.
   */
  private Provider<NewsListContract.NewsListView> view;

  private DaggerNewsComponent(AppComponent appComponentParam,
      NewsListContract.NewsListView viewParam) {
    
    initialize(appComponentParam, viewParam);
    

  }

  /**
   * Entry point for creating the component; the Builder must receive view() and appComponent()
   * before build().
   */
  public static NewsFragmentComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam,
      final NewsListContract.NewsListView viewParam) {
    this.view = InstanceFactory.create(viewParam);
    // These providers cache nothing. Each get() calls AppComponent again, and a null result throws
    // NullPointerException.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Must come after appManager is assigned, because the factory keeps the provider reference it
    // is given. Called earlier, it would capture null. This model provider is not wrapped in
    // DoubleCheck, so no caching is added here.
    this.newsModel = NewsModelFactory.create(appManager);
    // DoubleCheck makes the presenter one per component. The first get() builds it, and later
    // gets, including repeated inject calls on the same component, return that instance.
    this.newsPresenter = DoubleCheck.provider(NewsPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, newsModel));

  }


  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  /**
   * Named repositoryManager but holds the AppManager provider, while the field named appManager
   * holds the IRepositoryManager provider. Match by type when passing them on.
   */
  private Provider<AppManager> repositoryManager;

  private Provider<IRepositoryManager> appManager;

  private Provider<NewsModel> newsModel;

  private Provider<NewsPresenter> newsPresenter;

  @Override
  public void inject(NewsFragment fragment) {
    injectNewsFragment(fragment);
  }

  @CanIgnoreReturnValue
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    // This get() is where the presenter and its dependencies are first built. Any failure from the
    // providers therefore surfaces during injection, not during build().
    BaseFragment_MembersInjector.injectMPresenter(instance, newsPresenter.get());
    return instance;
  }

  private static final class Builder implements NewsFragmentComponent.Builder {
    private NewsListContract.NewsListView view;

    private AppComponent appComponent;

    @Override
    public Builder view(NewsListContract.NewsListView view) {
      // A null argument is rejected here at once. If view() is never called, build() fails
      // instead.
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
    public NewsFragmentComponent build() {
      // Throws IllegalStateException if view() or appComponent() was never called. Calling a
      // setter twice keeps the last value.
      Preconditions.checkBuilderRequirement(view, NewsListContract.NewsListView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNewsComponent(appComponent, view);
    }
  }

  /**
   * Adapts AppComponent.c() to Provider. The classes below do the same for a(), e(), b() and d(), and each
   * rejects null.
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
      // Queries AppComponent anew on each get() and stores nothing between calls.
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
