/*
 * Wires the dependencies of ReportNewsActivity. The Builder receives a LikeView and an
 * AppComponent, build() adds a new AddMediaModule, and initialize() turns them into providers.
 * Objects owned by AppComponent are fetched on each request, while the models, presenter, type
 * list and AddMediaAdapter sit behind DoubleCheck and are created once per component. inject()
 * sets the presenter and the adapter on the activity, and the presenter is not given the adapter,
 * so the two are built independently.
 */
package com.soltefen.news.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.news.di.AddMediaAdapterFactory;
import com.soltefen.news.di.AddMediaCommonModelFactory;
import com.soltefen.news.di.AddMediaModule;
import com.soltefen.news.di.AddMediaNewsModelFactory;
import com.soltefen.news.di.AddMediaStringListFactory;
import com.soltefen.news.di.AddMediaToolModelFactory;
import com.soltefen.news.mvp.contract.LikeContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.presenter.ReportNewsPresenter;
import com.soltefen.news.mvp.presenter.ReportNewsPresenterFactory;
import com.soltefen.news.mvp.ui.activity.AddMediaAdapterInjector;
import com.soltefen.news.mvp.ui.activity.ReportNewsActivity;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerReportNewsComponent implements ReportNewsComponent {
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Yields the CommonModel from AddMediaCommonModelFactory; the NewsModel is in
     * provideReportNewsModelProvider1.
     */
    private Provider<CommonModel> provideReportNewsModelProvider;

    private Provider<ToolModel> provideReportToolModelProvider;

    private Provider<NewsModel> provideReportNewsModelProvider1;

    private Provider<ReportNewsPresenter> providePresenterProvider;

    /**
     * Wraps the LikeView given to the builder; get() always returns that instance.
     */
    private Provider<LikeContract.LikeView> viewProvider;

    private Provider<List<String>> provideTypesProvider;

    private Provider<AddMediaAdapter> provideMediaAdapterProvider;

    /**
     * Reached only through Builder.build(), after both inputs have been checked.
     */
    private DaggerReportNewsComponent(AddMediaModule addMediaModuleParam, AppComponent appComponentParam, LikeContract.LikeView viewParam) {
        initialize(addMediaModuleParam, appComponentParam, viewParam);
    }

    public static ReportNewsComponent.Builder builder() {
        return new Builder();
    }

    /**
     * A factory captures the provider fields it is given at creation, so each must be assigned
     * above its use. The presenter factory can precede the type list and adapter lines because it
     * uses neither, but moving the adapter factory above provideTypesProvider would hand it null.
     */
    private void initialize(final AddMediaModule addMediaModuleParam, final AppComponent appComponentParam, final LikeContract.LikeView viewParam) {
        this.viewProvider = InstanceFactory.create(viewParam);
        // Plain adapters without caching; every get() goes back to appComponent.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        // Memoized, so all later get() calls on this component share one model instance.
        this.provideReportNewsModelProvider =
                DoubleCheck.provider(
                        AddMediaCommonModelFactory.create(addMediaModuleParam, repositoryManagerProvider));
        this.provideReportToolModelProvider = DoubleCheck.provider(AddMediaToolModelFactory.create(addMediaModuleParam, repositoryManagerProvider));
        this.provideReportNewsModelProvider1 =
                DoubleCheck.provider(AddMediaNewsModelFactory.create(addMediaModuleParam, repositoryManagerProvider));
        // Arguments are positional and must follow ReportNewsPresenterFactory's parameter order,
        // with the common model ahead of the tool model. No adapter provider is passed.
        this.providePresenterProvider =
                DoubleCheck.provider(
                        ReportNewsPresenterFactory.create(
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider,
                                provideReportNewsModelProvider,
                                provideReportToolModelProvider,
                                provideReportNewsModelProvider1));
        this.provideTypesProvider = DoubleCheck.provider(AddMediaStringListFactory.create());
        // The type list created just above is fed into the adapter factory, and both are cached
        // for the life of this component.
        this.provideMediaAdapterProvider = DoubleCheck.provider(AddMediaAdapterFactory.create(provideTypesProvider));
    }

    /**
     * Repeated injection from one component reuses the cached presenter and adapter.
     */
    @Override
    public void inject(ReportNewsActivity activity) {
        injectActivity(activity);
    }

    @CanIgnoreReturnValue
    private ReportNewsActivity injectActivity(ReportNewsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        // The adapter comes from its own memoized provider and plays no part in building the
        // presenter.
        AddMediaAdapterInjector.injectAddMediaAdapter(instance, provideMediaAdapterProvider.get());
        return instance;
    }

    /**
     * Exposes an AppComponent method as a Provider. checkNotNull throws NullPointerException with
     * the message if that method returns null. The next four classes work the same way.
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
     * Holds the two caller-supplied inputs; the module is always created inside build().
     */
    private static final class Builder implements ReportNewsComponent.Builder {
        private LikeContract.LikeView view;

        private AppComponent appComponent;

        /**
         * Delegates to the setter so that the interface path gets the same null check.
         */
        @Override
        public ReportNewsComponent.Builder view(LikeContract.LikeView view) {
            return setView(view);
        }

        @Override
        public ReportNewsComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public ReportNewsComponent build() {
            // Throws IllegalStateException naming the type if its setter was never called, so a
            // missing input surfaces at build time.
            Preconditions.checkBuilderRequirement(view, LikeContract.LikeView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Every call yields a separate component with separate caches, so its presenter and
            // adapter are not shared with other components.
            return new DaggerReportNewsComponent(new AddMediaModule(), appComponent, view);
        }

        /**
         * A null view is rejected here with NullPointerException, before build() runs.
         */
        public Builder setView(LikeContract.LikeView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
