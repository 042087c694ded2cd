package com.soltefen.news.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.a.a_2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.d_2;
import com.jess.arms.integration.h;
import com.soltefen.news.mvp.contract.NewsContract;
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

/**
 * Dagger component that builds a NewsPresenter from the view and from objects exposed by a_2, and
 * supplies it to a NewsFragment.
 */
public final class DaggerNewsComponent implements NewsFragmentComponent {
  private Provider<NewsContract.View> view;

  private DaggerNewsComponent(a_2 appComponentParam,
      NewsContract.View viewParam) {
    
    initialize(appComponentParam, viewParam);
    

  }

  public static NewsFragmentComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final a_2 appComponentParam,
      final NewsContract.View viewParam) {
    // Wraps the view given to the builder, so every get() returns that same object.
    this.view = InstanceFactory.create(viewParam);
    // These providers cache nothing. Each get() calls a_2 again, and a null result throws
    // NullPointerException.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // newsModel is not wrapped in DoubleCheck, so this component does not memoize it.
    this.newsModel = NewsModelFactory.create(appManager);
    // Every provider passed here must already be assigned above, or a null provider would be
    // captured. DoubleCheck builds the presenter on the first get() and returns that instance
    // afterwards.
    this.newsPresenter = DoubleCheck.provider(NewsPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, newsModel));

  }


  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<d_2> repositoryManager;

  private Provider<h> appManager;

  private Provider<NewsModel> newsModel;

  private Provider<NewsPresenter> newsPresenter;

  @Override
  public void inject(NewsFragment fragment) {
    injectNewsFragment(fragment);
  }

  @CanIgnoreReturnValue
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    // The presenter is cached, so injecting a second fragment through the same component hands it
    // the same presenter.
    com.jess.arms.base.c_2.a(instance, newsPresenter.get());
    return instance;
  }

  private static final class Builder implements NewsFragmentComponent.Builder {
    private NewsContract.View view;

    private a_2 appComponent;

    @Override
    public Builder view(NewsContract.View view) {
      // A null view is rejected immediately with NullPointerException.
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
    public NewsFragmentComponent build() {
      // build() throws IllegalStateException if view() or appComponent() was never called.
      Preconditions.checkBuilderRequirement(view, NewsContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, a_2.class);
      return new DaggerNewsComponent(appComponent, view);
    }
  }

  /**
   * Adapts a_2.c() to Provider. The classes below do the same for a(), e(), b() and d(), and each
   * rejects null.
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
