/*
 * Builds the object graph for MatchingActivity. The builder collects the activity's view and the
 * shared AppComponent, the constructor wires every provider once, and inject hands the activity
 * its presenter. Framework services (application, image loader, app manager, repository manager
 * and error handler) come from AppComponent through small adapter providers that reject null. The
 * two models and the presenter are wrapped in DoubleCheck, so one component instance creates at
 * most one of each and reuses it on later inject calls. build must succeed, with both inputs set,
 * before inject can run.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.MatchingCommonModelFactory;
import com.soltefen.easeim.di.provider.MatchingModelFactory;
import com.soltefen.easeim.di.provider.MatchingModule;
import com.soltefen.easeim.mvp.contract.MatchingContract;
import com.soltefen.easeim.mvp.model.MatchingModel;
import com.soltefen.easeim.mvp.presenter.MatchingPresenter;
import com.soltefen.easeim.mvp.presenter.MatchingPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.MatchingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Instances come only from builder(), since the constructor is private; each instance keeps its
 * own cached models and presenter.
 */
public final class DaggerMatchingComponent implements MatchingComponent {
    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<MatchingModel> matchingModelProvider;

    /**
     * Wraps the view given to the builder; every get returns that same object.
     */
    private Provider<MatchingContract.MatchingView> matchingView;

    private Provider<CommonModel> commonModelProvider;

    /**
     * Not cached: each get calls AppComponent again, and both model factories share this provider.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Cached by DoubleCheck, so repeated inject calls on one component receive the same presenter.
     */
    private Provider<MatchingPresenter> matchingPresenterProvider;

    /**
     * Reachable only from Builder.build, which has already rejected missing inputs.
     */
    private DaggerMatchingComponent(MatchingModule matchingModuleParam, AppComponent appComponentParam, MatchingContract.MatchingView matchingViewParam) {

        initialize(matchingModuleParam, appComponentParam, matchingViewParam);
    }

    /**
     * Returns a new builder with nothing set on each call.
     */
    public static MatchingComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: the model factories read repositoryManagerProvider and the
     * presenter factory reads every other field, so each must be assigned before it is used or
     * null would be passed in. The adapter constructors only store AppComponent; its methods run
     * later, on get.
     */
    private void initialize(final MatchingModule matchingModuleParam, final AppComponent appComponentParam, final MatchingContract.MatchingView matchingViewParam) {

        this.matchingView = InstanceFactory.create(matchingViewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        // DoubleCheck keeps each model after its first get, giving one instance per component.
        this.commonModelProvider = DoubleCheck.provider(MatchingCommonModelFactory.create(matchingModuleParam, repositoryManagerProvider));
        this.matchingModelProvider = DoubleCheck.provider(MatchingModelFactory.create(matchingModuleParam, repositoryManagerProvider));
        this.matchingPresenterProvider = DoubleCheck.provider(MatchingPresenterFactory.create(matchingView, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, matchingModelProvider));
    }

    /**
     * Call this on a built component; the activity's presenter field is set only when it runs.
     */
    @Override
    public void inject(MatchingActivity matchingActivity) {
        injectMatchingActivity(matchingActivity);
    }

    @CanIgnoreReturnValue
    private MatchingActivity injectMatchingActivity(MatchingActivity instance) {
        // The first get creates the presenter; later calls return the cached one.
        BaseActivity_MembersInjector.injectMPresenter(instance, this.matchingPresenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null at once, and build then rejects any input that was never set.
     */
    private static final class Builder implements MatchingComponent.Builder {
        private MatchingContract.MatchingView matchingView;

        private AppComponent appComponent;

        @Override
        public Builder matchingView(MatchingContract.MatchingView view) {
            // checkNotNull throws NullPointerException, so a null view fails here instead of at
            // inject time.
            this.matchingView = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MatchingComponent build() {
            // Each check throws IllegalStateException naming the missing type when its setter was
            // skipped.
            Preconditions.checkBuilderRequirement(matchingView, MatchingContract.MatchingView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // A new MatchingModule is made here with its no-argument constructor; callers cannot
            // pass one in.
            return new DaggerMatchingComponent(
                    new MatchingModule(),
                    appComponent,
                    matchingView);
        }

    }

    /**
     * Adapts one AppComponent method to a Provider. Nothing is cached, so each get calls
     * repositoryManager() again, and a null result throws NullPointerException with this message.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for appManager(): a fresh call on each get, and a failure on null.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for imageLoader().
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for application().
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for rxErrorHandler().
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
