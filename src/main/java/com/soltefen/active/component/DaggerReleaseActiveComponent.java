/*
 * Builds the dependency graph for ReleaseActiveActivity from a UserListLoadingView and an
 * AppComponent supplied through a Builder. initialize wires the app-wide services, which are
 * looked up on the AppComponent at each request. It also wires ToolModel, CommonModel and
 * ActiveModel from a CommonModule, a list of media path strings with an AddMediaAdapter over it,
 * and a ReleaseActivePresenter that takes all three models and the adapter. Every provider after
 * the app-wide ones is memoized per component, so inject gives the activity the same adapter
 * instance the presenter was built with.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.di.AddMediaAdapterFactory2;
import com.soltefen.active.di.CommonModule;
import com.soltefen.active.di.CommonModuleActiveModelFactory;
import com.soltefen.active.di.CommonModuleCommonModelFactory;
import com.soltefen.active.di.StringListHolderFactory;
import com.soltefen.active.di.ToolModelFactory;
import com.soltefen.active.mvp.contract.UserListLoadingContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.presenter.ReleaseActivePresenter;
import com.soltefen.active.mvp.presenter.ReleaseActivePresenterFactory;
import com.soltefen.active.mvp.ui.activity.ReleaseActiveActivity;
import com.soltefen.active.mvp.ui.activity.ReleaseActiveAdapterInjector;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerReleaseActiveComponent implements ReleaseActiveComponent {
    /**
     * This provider and the four after it forward each get() to an appComponent accessor and cache
     * nothing.
     */
    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<Application> application;

    private Provider<ImageLoader> imageLoader;

    private Provider<AppManager> appManager;

    private Provider<IRepositoryManager> repositoryManager;

    private Provider<ToolModel> toolModel;

    private Provider<CommonModel> commonModel;

    private Provider<ActiveModel> activeModel;

    private Provider<UserListLoadingContract.UserListLoadingView> view;

    /**
     * The path list backing mediaAdapter; because it is memoized, each component has one list.
     */
    private Provider<List<String>> mediaPaths;

    private Provider<AddMediaAdapter> mediaAdapter;

    private Provider<ReleaseActivePresenter> presenter;

    private DaggerReleaseActiveComponent(
            final CommonModule commonModule,
            final AppComponent appComponent,
            final UserListLoadingContract.UserListLoadingView view) {

        initialize(commonModule, view, appComponent);
    }

    public static ReleaseActiveComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The parameters come in a different order from the constructor's, but view and appComponent
     * have different types, so a swapped argument fails to compile instead of being mixed up
     * silently.
     */
    private void initialize(final CommonModule commonModule,
                            final UserListLoadingContract.UserListLoadingView view,
                            final AppComponent appComponent) {
        // Dependencies are assigned before the factories that capture them: repositoryManager
        // before the three models, mediaPaths before mediaAdapter, and all of them before the
        // presenter. A provider passed before it is assigned would be captured as null.
        this.view = InstanceFactory.create(view);
        this.rxErrorHandler = new RxErrorHandlerFactory(appComponent);
        this.application = new ApplicationFactory(appComponent);
        this.imageLoader = new ImageLoaderFactory(appComponent);
        this.appManager = new AppManagerFactory(appComponent);
        this.repositoryManager = new RepositoryManagerFactory(appComponent);
        // The three models share one repositoryManager provider and are memoized separately, so
        // each model is built at most once per component.
        this.toolModel =
                DoubleCheck.provider(ToolModelFactory.create(commonModule, repositoryManager));
        this.commonModel =
                DoubleCheck.provider(CommonModuleCommonModelFactory.create(commonModule, repositoryManager));
        this.activeModel =
                DoubleCheck.provider(CommonModuleActiveModelFactory.create(commonModule, repositoryManager));
        // StringListHolderFactory takes no inputs; DoubleCheck keeps the resulting list for the
        // life of this component.
        this.mediaPaths = DoubleCheck.provider(StringListHolderFactory.create());
        // The adapter is built from the shared path list alone, without the module, on its first
        // get().
        this.mediaAdapter =
                DoubleCheck.provider(AddMediaAdapterFactory2.create(mediaPaths));
        // The presenter takes the three models plus the same mediaAdapter provider that
        // injectActivity reads, so the presenter and the activity work on one adapter.
        this.presenter =
                DoubleCheck.provider(
                        ReleaseActivePresenterFactory.create(
                                this.view,
                                rxErrorHandler,
                                application,
                                imageLoader,
                                appManager,
                                toolModel,
                                commonModel,
                                activeModel,
                                mediaAdapter));
    }

    @Override
    public void inject(ReleaseActiveActivity releaseActiveActivity) {
        injectActivity(releaseActiveActivity);
    }

    @CanIgnoreReturnValue
    private ReleaseActiveActivity injectActivity(ReleaseActiveActivity instance) {
        // Both calls go through memoized providers, so injecting a second activity with this
        // component hands it the same presenter and adapter as the first.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
        ReleaseActiveAdapterInjector.injectAdapter(instance, mediaAdapter.get());
        return instance;
    }

    /**
     * Holds the two required inputs. The setters reject null immediately, and build() rejects
     * either input left unset.
     */
    private static final class Builder implements ReleaseActiveComponent.Builder {
        private AppComponent appComponent;

        private UserListLoadingContract.UserListLoadingView view;

        @Override
        public ReleaseActiveComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public ReleaseActiveComponent.Builder view(UserListLoadingContract.UserListLoadingView view) {
            return setView(view);
        }

        public Builder setView(UserListLoadingContract.UserListLoadingView view) {
            // checkNotNull throws NullPointerException on a null view right at this call.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public ReleaseActiveComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type. For
            // example, build() with only a view set fails on AppComponent.
            Preconditions.checkBuilderRequirement(view, UserListLoadingContract.UserListLoadingView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each build() call makes a new CommonModule, so components never share a module
            // object.
            return new DaggerReleaseActiveComponent(new CommonModule(), appComponent, view);
        }
    }

    /**
     * Wraps the repositoryManager() accessor as a Provider for the three model factories; the four
     * nested classes below wrap the other accessors the same way.
     */
    private static class RepositoryManagerFactory implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A null from the app component throws NullPointerException with this message on this
            // get(), before it can reach any model.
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
