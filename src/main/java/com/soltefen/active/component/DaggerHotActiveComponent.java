/*
 * Builds the dependency graph for HotActiveFragment. A Builder collects a UserListView and an
 * AppComponent, and build() creates the component, whose initialize wires providers for the
 * app-wide services, an ActiveModel and a HotActivePresenter. The app-wide services are looked up
 * on the AppComponent at each request. The model and presenter are created on first use and then
 * reused for the life of this component. inject hands a fragment that presenter, so every fragment
 * injected through one component shares one presenter.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.di.FragmentActiveModelFactory;
import com.soltefen.active.di.FragmentActiveModule;
import com.soltefen.active.mvp.contract.UserListContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.presenter.HotActivePresenter;
import com.soltefen.active.mvp.presenter.HotActivePresenterFactory;
import com.soltefen.active.mvp.ui.fragment.HotActiveFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHotActiveComponent implements HotActiveComponent {
    /**
     * This provider and the four after it delegate to an appComponent accessor on every get() and
     * cache nothing, so any reuse of those objects is decided by the app component.
     */
    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<Application> application;

    private Provider<ImageLoader> imageLoader;

    private Provider<AppManager> appManager;

    private Provider<IRepositoryManager> repositoryManager;

    private Provider<ActiveModel> activeModel;

    /**
     * Wraps the view given to the builder, so every get() returns that same object.
     */
    private Provider<UserListContract.UserListView> view;

    private Provider<HotActivePresenter> presenter;

    private DaggerHotActiveComponent(
            final FragmentActiveModule fragmentActiveModule,
            final AppComponent appComponent,
            final UserListContract.UserListView view) {

        initialize(fragmentActiveModule, view, appComponent);
    }

    public static HotActiveComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(
            final FragmentActiveModule fragmentActiveModule,
            final UserListContract.UserListView view,
            final AppComponent appComponent) {
        // Order matters here: each create call below captures the current value of the provider
        // fields passed to it. A provider must therefore be assigned before it is passed on;
        // moving the presenter assignment above activeModel would give the factory a null
        // provider.
        this.view = InstanceFactory.create(view);
        this.rxErrorHandler = new RxErrorHandlerFactory(appComponent);
        this.application = new ApplicationFactory(appComponent);
        this.imageLoader = new ImageLoaderFactory(appComponent);
        this.appManager = new AppManagerFactory(appComponent);
        this.repositoryManager = new RepositoryManagerFactory(appComponent);
        // DoubleCheck memoizes the model, so the first get() builds it from the module and the
        // repository manager, and every later request reuses it.
        this.activeModel =
                DoubleCheck.provider(FragmentActiveModelFactory.create(fragmentActiveModule, repositoryManager));
        // Nothing is constructed here yet; the first presenter.get() in injectFragment builds the
        // presenter, and later calls return that same instance.
        this.presenter =
                DoubleCheck.provider(
                        HotActivePresenterFactory.create(
                                this.view,
                                rxErrorHandler,
                                application,
                                imageLoader,
                                appManager,
                                activeModel));
    }

    @Override
    public void inject(HotActiveFragment hotActiveFragment) {
        // Delegates to injectFragment and drops the returned instance, which CanIgnoreReturnValue
        // permits.
        injectFragment(hotActiveFragment);
    }

    @CanIgnoreReturnValue
    private HotActiveFragment injectFragment(HotActiveFragment instance) {
        // Sets the fragment's mPresenter field. Because the provider is memoized, two fragments
        // injected by this component end up holding the same HotActivePresenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
        return instance;
    }

    /**
     * Collects the two required inputs. The setters reject null at once, and build() rejects any
     * input that was never set.
     */
    private static final class Builder implements HotActiveComponent.Builder {
        private AppComponent appComponent;

        private UserListContract.UserListView view;

        @Override
        public HotActiveComponent.Builder view(UserListContract.UserListView view) {
            return setView(view);
        }

        @Override
        public HotActiveComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        public Builder setView(UserListContract.UserListView view) {
            // checkNotNull throws NullPointerException for a null view, so the failure surfaces at
            // this call and not later in build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public HotActiveComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type. For
            // example, calling build() after setting only appComponent fails on UserListView.
            Preconditions.checkBuilderRequirement(view, UserListContract.UserListView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // A new FragmentActiveModule is made on each build() call, so separately built
            // components never share a module object.
            return new DaggerHotActiveComponent(
                    new FragmentActiveModule(),
                    appComponent,
                    view);

        }
    }

    /**
     * Adapts the repositoryManager() accessor to a Provider so the model factory can depend on it;
     * the four nested classes below do the same for their own accessors.
     */
    private static class RepositoryManagerFactory implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // Checked on each get(): if the app component returns null, a NullPointerException
            // with this message is thrown and the null never reaches the model factory.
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
