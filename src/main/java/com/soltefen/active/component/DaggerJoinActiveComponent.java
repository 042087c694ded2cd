/*
 * Builds the dependency graph for JoinActiveActivity from a LoadingView and an AppComponent
 * gathered by a Builder. initialize wires providers for the app-wide services, which are looked up
 * on the AppComponent at each request. It also wires three models built by a ReleaseActiveModule
 * over the shared repository manager, a JoinActivePresenter over those models, and an
 * AddMediaAdapter over a list of media paths. The models, presenter, path list and adapter are
 * each created once on first use and then reused. inject fills the activity's presenter and
 * adapter from those memoized providers.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.di.AddMediaAdapterFactory;
import com.soltefen.active.di.CommonModelFactory;
import com.soltefen.active.di.ReleaseActiveModelFactory;
import com.soltefen.active.di.ReleaseActiveModule;
import com.soltefen.active.di.StringListFactory;
import com.soltefen.active.di.ToolModelFactory2;
import com.soltefen.active.mvp.contract.LoadingContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.presenter.JoinActivePresenter;
import com.soltefen.active.mvp.presenter.JoinActivePresenterFactory;
import com.soltefen.active.mvp.ui.activity.JoinActiveActivity;
import com.soltefen.active.mvp.ui.activity.JoinActiveAdapterInjector;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerJoinActiveComponent implements JoinActiveComponent {
    /**
     * This provider and the four after it forward each get() to an appComponent accessor without
     * caching.
     */
    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<Application> application;

    private Provider<ImageLoader> imageLoader;

    private Provider<AppManager> appManager;

    private Provider<IRepositoryManager> repositoryManager;

    private Provider<CommonModel> commonModel;

    private Provider<ToolModel> toolModel;

    private Provider<ActiveModel> activeModel;

    private Provider<LoadingContract.LoadingView> view;

    private Provider<JoinActivePresenter> presenter;

    /**
     * The media path list behind mediaAdapter; because it is memoized, there is one list per
     * component.
     */
    private Provider<List<String>> mediaPaths;

    private Provider<AddMediaAdapter> mediaAdapter;

    private DaggerJoinActiveComponent(
            final ReleaseActiveModule releaseActiveModule,
            final AppComponent appComponent,
            final LoadingContract.LoadingView view) {

        initialize(releaseActiveModule, view, appComponent);
    }

    public static JoinActiveComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(
            final ReleaseActiveModule releaseActiveModule,
            final LoadingContract.LoadingView view,
            final AppComponent appComponent) {
        // Assignments follow dependencies: repositoryManager before the three models, the models
        // before the presenter, and mediaPaths before mediaAdapter. A factory handed a provider
        // field that is not yet assigned would capture null.
        this.view = InstanceFactory.create(view);
        this.rxErrorHandler = new RxErrorHandlerFactory(appComponent);
        this.application = new ApplicationFactory(appComponent);
        this.imageLoader = new ImageLoaderFactory(appComponent);
        this.appManager = new AppManagerFactory(appComponent);
        this.repositoryManager = new RepositoryManagerFactory(appComponent);
        // The three model providers share one repositoryManager provider but are memoized
        // separately, so each model is built at most once per component.
        this.commonModel =
                DoubleCheck.provider(CommonModelFactory.create(releaseActiveModule, repositoryManager));
        this.toolModel =
                DoubleCheck.provider(ToolModelFactory2.create(releaseActiveModule, repositoryManager));
        this.activeModel =
                DoubleCheck.provider(ReleaseActiveModelFactory.create(releaseActiveModule, repositoryManager));
        // The presenter receives the three models but not the media adapter. In this component the
        // adapter reaches the activity through injectActivity.
        this.presenter =
                DoubleCheck.provider(
                        JoinActivePresenterFactory.create(
                                this.view,
                                rxErrorHandler,
                                application,
                                imageLoader,
                                appManager,
                                commonModel,
                                toolModel,
                                activeModel));
        // The path list is memoized, so the adapter below and any later request see the same list
        // instance.
        this.mediaPaths = DoubleCheck.provider(StringListFactory.create());
        // Built on the first get() from the module and the shared path list, then reused.
        this.mediaAdapter =
                DoubleCheck.provider(
                        AddMediaAdapterFactory.create(releaseActiveModule, mediaPaths));
    }

    @Override
    public void inject(JoinActiveActivity joinActiveActivity) {
        injectActivity(joinActiveActivity);
    }

    @CanIgnoreReturnValue
    private JoinActiveActivity injectActivity(JoinActiveActivity instance) {
        // The presenter is set first, then the adapter. Both providers are memoized, so injecting
        // two activities with one component gives them the same presenter and the same adapter.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
        JoinActiveAdapterInjector.injectAdapter(instance, mediaAdapter.get());
        return instance;
    }

    /**
     * Holds the view and app component until build(). The setters reject null immediately, and
     * build() rejects either input left unset.
     */
    private static final class Builder implements JoinActiveComponent.Builder {
        private AppComponent appComponent;

        private LoadingContract.LoadingView view;

        @Override
        public JoinActiveComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public JoinActiveComponent.Builder view(LoadingContract.LoadingView view) {
            return setView(view);
        }

        public Builder setView(LoadingContract.LoadingView view) {
            // checkNotNull throws NullPointerException on a null view at this call, before build()
            // runs.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public JoinActiveComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the type that was never
            // set. For example, build() with only a view set fails on AppComponent.
            Preconditions.checkBuilderRequirement(view, LoadingContract.LoadingView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each build() call creates its own ReleaseActiveModule, so the module object is not
            // shared between components.
            return new DaggerJoinActiveComponent(new ReleaseActiveModule(), appComponent, view);
        }
    }

    /**
     * Turns the repositoryManager() accessor into a Provider for the three model factories; the
     * four nested classes below wrap the other accessors the same way.
     */
    private static class RepositoryManagerFactory implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A null from the app component becomes a NullPointerException with this message,
            // thrown on this get() and not later inside a model.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppManagerFactory implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderFactory implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(
                    appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationFactory implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerFactory implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
