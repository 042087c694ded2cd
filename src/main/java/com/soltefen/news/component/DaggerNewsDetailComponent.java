/*
 * Builds the object graph for a NewsDetailActivity from a caller-supplied view, AppComponent and a
 * CommentModule created in build(). initialize wires the AppComponent-backed providers first, then
 * the cached models, comment list and adapter, and finally the cached presenter that receives
 * them. inject sets two fields on the activity: the presenter and the comment adapter. Both come
 * from DoubleCheck providers, so one component always hands out the same presenter and the same
 * adapter.
 */
package com.soltefen.news.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.news.di.CommentCommonModelFactory;
import com.soltefen.news.di.CommentListAdapterFactory;
import com.soltefen.news.di.CommentListFactory;
import com.soltefen.news.di.CommentModule;
import com.soltefen.news.di.CommentNewsModelFactory;
import com.soltefen.news.mvp.contract.NewsDetailContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.presenter.NewsDetailPresenter;
import com.soltefen.news.mvp.presenter.NewsDetailPresenterFactory;
import com.soltefen.news.mvp.ui.activity.CommentAdapterInjector;
import com.soltefen.news.mvp.ui.activity.NewsDetailActivity;
import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;

/**
 * Dagger component for NewsDetailActivity. It wires the presenter, two models from CommentModule
 * and a cached comment adapter, using objects exposed by AppComponent.
 */
public final class DaggerNewsDetailComponent implements NewsDetailComponent {
  /**
   * Holds the view given to the builder. Each get() returns that one instance.
   */
  private Provider<NewsDetailContract.NewsDetailView> view;

  private DaggerNewsDetailComponent(CommentModule commentModuleParam,
      AppComponent appComponentParam, NewsDetailContract.NewsDetailView viewParam) {
    
    initialize(commentModuleParam, appComponentParam, viewParam);
    

  }

  /**
   * Callers must set view() and appComponent() on the returned Builder before build().
   */
  public static NewsDetailComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final CommentModule commentModuleParam,
      final AppComponent appComponentParam, final NewsDetailContract.NewsDetailView viewParam) {
    this.view = InstanceFactory.create(viewParam);
    // Uncached providers. Each get() calls the matching AppComponent method again and throws
    // NullPointerException on null.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Both models come from the same CommentModule and are cached, so one CommonModel and one
    // NewsModel serve this component for its lifetime. They must follow the appManager assignment,
    // because the factories keep whatever provider reference they receive.
    this.commonModel = DoubleCheck.provider(CommentCommonModelFactory.create(commentModuleParam, appManager));
    this.newsModel = DoubleCheck.provider(CommentNewsModelFactory.create(commentModuleParam, appManager));
    // One comment list per component, created on the first get(). The adapter below is built from
    // it.
    this.commentListProvider = DoubleCheck.provider(CommentListFactory.create());
    // Cached so that the presenter and the activity field receive the same adapter object. Without
    // DoubleCheck, each get() would go through CommentListAdapterFactory again.
    this.commentListAdapterProvider = DoubleCheck.provider(CommentListAdapterFactory.create(commentListProvider));
    // Takes the adapter provider rather than an adapter. Combined with the caching above, this
    // lets the presenter and the activity share one adapter whichever asks first.
    this.newsDetailPresenter = DoubleCheck.provider(NewsDetailPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, commonModel, newsModel, commentListAdapterProvider));

  }


  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> repositoryManager;

  /**
   * The field named appManager holds the IRepositoryManager provider, and repositoryManager above
   * holds the AppManager one. The model factories take this one.
   */
  private Provider<IRepositoryManager> appManager;

  private Provider<CommonModel> commonModel;

  private Provider<NewsModel> newsModel;

  private Provider<List<Comment>> commentListProvider;

  private Provider<CommentListAdapter> commentListAdapterProvider;

  private Provider<NewsDetailPresenter> newsDetailPresenter;

  @Override
  public void inject(NewsDetailActivity activity) {
    injectNewsDetailActivity(activity);
  }

  @CanIgnoreReturnValue
  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    // Whichever of these two gets reaches the adapter provider first creates the adapter, and the
    // other receives that same cached object. Both fields on the activity therefore refer to a
    // single adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenter.get());
    CommentAdapterInjector.injectCommentAdapter(instance, commentListAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements NewsDetailComponent.Builder {
    private NewsDetailContract.NewsDetailView view;

    private AppComponent appComponent;

    @Override
    public Builder view(NewsDetailContract.NewsDetailView view) {
      // Fails immediately on a null view. A view that was never set is caught later in build().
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
    public NewsDetailComponent build() {
      // Throws IllegalStateException if either required value was never set. Calling a setter
      // twice keeps the last value.
      Preconditions.checkBuilderRequirement(view, NewsDetailContract.NewsDetailView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build makes a fresh CommentModule because the builder has no setter for one. Separate
      // components therefore never share module-created models.
      return new DaggerNewsDetailComponent(new CommentModule(), appComponent, view);
    }
  }

  /**
   * Forwards to AppComponent.c() and rejects null. The other providers below follow the same pattern for
   * a(), e(), b() and d().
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
      // Calls repositoryManager() on AppComponent again on every get(). The result is never stored
      // here.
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
