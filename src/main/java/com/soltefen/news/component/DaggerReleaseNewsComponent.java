/*
 * Builds the object graph for ReleaseNewsActivity. The Builder takes a CommentView and an
 * AppComponent, build() adds a fresh NewsMediaModule, and initialize() turns these into a chain of
 * providers. Objects owned by AppComponent are fetched again on every request, while the models,
 * the type list, the media adapter and the presenter sit behind DoubleCheck and so are made at
 * most once per component. inject() then reads the presenter and the media adapter and stores them
 * on the activity, and the presenter holds that same adapter instance.
 */
package com.soltefen.news.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.news.di.NewsMediaAdapterFactory;
import com.soltefen.news.di.NewsMediaCommonModelFactory;
import com.soltefen.news.di.NewsMediaModule;
import com.soltefen.news.di.NewsMediaNewsModelFactory;
import com.soltefen.news.di.NewsMediaStringListFactory;
import com.soltefen.news.di.NewsMediaToolModelFactory;
import com.soltefen.news.mvp.contract.CommentContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.presenter.ReleaseNewsPresenter;
import com.soltefen.news.mvp.presenter.ReleaseNewsPresenterFactory;
import com.soltefen.news.mvp.ui.activity.NewsMediaAdapterInjector;
import com.soltefen.news.mvp.ui.activity.ReleaseNewsActivity;
import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerReleaseNewsComponent implements ReleaseNewsComponent {
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Yields the CommonModel built by NewsMediaCommonModelFactory; the NewsModel is held in
     * provideReleaseNewsModelProvider1.
     */
    private Provider<CommonModel> provideReleaseNewsModelProvider;

    private Provider<ToolModel> provideReleaseToolModelProvider;

    private Provider<NewsModel> provideReleaseNewsModelProvider1;

    /**
     * Wraps the exact view passed to the builder, so every get() returns that one object.
     */
    private Provider<CommentContract.CommentView> viewProvider;

    private Provider<List<String>> provideTypesProvider;

    private Provider<NewsMediaAdapter> provideMediaAdapterProvider;

    private Provider<ReleaseNewsPresenter> providePresenterProvider;

    /**
     * Private so that instances come only from Builder.build(), which has already checked that
     * neither input is missing.
     */
    private DaggerReleaseNewsComponent(NewsMediaModule newsMediaModuleParam, AppComponent appComponentParam, CommentContract.CommentView viewParam) {
        initialize(newsMediaModuleParam, appComponentParam, viewParam);
    }

    public static ReleaseNewsComponent.Builder builder() {
        return new DaggerReleaseNewsComponent.Builder();
    }

    /**
     * Assignment order matters: each factory captures provider fields as they stand at that
     * moment, so a field used as an argument must be assigned above its use or the factory is
     * handed null. For example, repositoryManagerProvider comes before the three model factories,
     * and provideMediaAdapterProvider comes before the presenter factory.
     */
    private void initialize(final NewsMediaModule newsMediaModuleParam, final AppComponent appComponentParam, final CommentContract.CommentView viewParam) {
        this.viewProvider = InstanceFactory.create(viewParam);
        // These five adapters keep no cache; each get() calls appComponent again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        // DoubleCheck memoizes the first result, so the tool model is built once and reused by
        // every later get() on this component.
        this.provideReleaseToolModelProvider =
                DoubleCheck.provider(NewsMediaToolModelFactory.create(newsMediaModuleParam, repositoryManagerProvider));
        this.provideReleaseNewsModelProvider =
                DoubleCheck.provider(
                        NewsMediaCommonModelFactory.create(
                                newsMediaModuleParam, repositoryManagerProvider));
        this.provideReleaseNewsModelProvider1 =
                DoubleCheck.provider(NewsMediaNewsModelFactory.create(newsMediaModuleParam, repositoryManagerProvider));
        this.provideTypesProvider = DoubleCheck.provider(NewsMediaStringListFactory.create());
        this.provideMediaAdapterProvider = DoubleCheck.provider(NewsMediaAdapterFactory.create(provideTypesProvider));
        // Arguments match the factory's parameters by position, so reordering them would pass a
        // dependency to the wrong parameter. The adapter provider passed here is the same memoized
        // one read in injectActivity, so the presenter and the activity share one
        // NewsMediaAdapter.
        this.providePresenterProvider = DoubleCheck.provider(ReleaseNewsPresenterFactory.create(
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                provideReleaseToolModelProvider,
                provideReleaseNewsModelProvider,
                provideReleaseNewsModelProvider1,
                provideMediaAdapterProvider
        ));
    }

    /**
     * Calling inject twice on one component gives the same presenter and adapter both times,
     * because both providers are memoized.
     */
    @Override
    public void inject(ReleaseNewsActivity activity) {
        injectActivity(activity);
    }

    @CanIgnoreReturnValue
    private ReleaseNewsActivity injectActivity(ReleaseNewsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        // Either order of these two lines yields the same adapter object, since
        // provideMediaAdapterProvider caches its first result.
        NewsMediaAdapterInjector.injectMediaAdapter(instance, provideMediaAdapterProvider.get());
        return instance;
    }

    /**
     * Turns an AppComponent method into a Provider. Preconditions.checkNotNull throws
     * NullPointerException with this message when the method returns null, so null is never
     * injected. The four adapters below follow the same pattern.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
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
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {

            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two inputs the caller supplies; the module cannot be set and is created in
     * build().
     */
    private static final class Builder implements ReleaseNewsComponent.Builder {
        private CommentContract.CommentView view;

        private AppComponent appComponent;

        @Override
        public ReleaseNewsComponent.Builder view(CommentContract.CommentView view) {
            // Delegates to the setter so that both paths share its null check.
            return setView(view);
        }

        @Override
        public ReleaseNewsComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public ReleaseNewsComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the type when its setter
            // was never called, so a partly configured builder fails here and not later during
            // injection.
            Preconditions.checkBuilderRequirement(view, CommentContract.CommentView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each build() returns an independent component with its own caches, so two components
            // give different presenters and adapters.
            return new DaggerReleaseNewsComponent(new NewsMediaModule(), appComponent, view);
        }

        /**
         * Rejects null at once, so build() only ever sees a view that is a real object or was
         * never set.
         */
        public Builder setView(CommentContract.CommentView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
