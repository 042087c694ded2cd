/*
 * Builds the dependency graph for JoinedUserListActivity from an ActionView and an AppComponent
 * passed through a Builder. initialize wires the app-wide services, which are looked up on the
 * AppComponent at each request. It also wires an ActiveModel from an ActiveModule, a list of
 * UserInfo, a JoinedUsersAdapter over that list, and a JoinedUserListPresenter that receives both
 * the model and the adapter. The model, list, adapter and presenter are memoized per component, so
 * the adapter the presenter holds is the same instance that inject places in the activity.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.di.ActiveModule;
import com.soltefen.active.di.ActiveModuleActiveModelFactory;
import com.soltefen.active.di.EntityListFactory;
import com.soltefen.active.di.JoinedUsersAdapterFactory2;
import com.soltefen.active.mvp.contract.ActionContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.presenter.JoinedUserListPresenter;
import com.soltefen.active.mvp.presenter.JoinedUserListPresenterFactory;
import com.soltefen.active.mvp.ui.activity.JoinedUserListActivity;
import com.soltefen.active.mvp.ui.activity.JoinedUserListAdapterInjector;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerJoinedUserListComponent implements JoinedUserListComponent {
    /**
     * This provider and the four after it call an appComponent accessor on every get() and keep
     * nothing.
     */
    private Provider<RxErrorHandler> rxErrorHandler;

    private Provider<Application> application;

    private Provider<ImageLoader> imageLoader;

    private Provider<AppManager> appManager;

    private Provider<IRepositoryManager> repositoryManager;

    private Provider<ActiveModel> activeModel;

    /**
     * The list behind the adapter; it is memoized, so there is one list per component.
     */
    private Provider<List<UserInfo>> users;

    private Provider<JoinedUsersAdapter> adapter;

    private Provider<ActionContract.ActionView> view;

    private Provider<JoinedUserListPresenter> presenter;

    private DaggerJoinedUserListComponent(
            final ActiveModule activeModule,
            final AppComponent appComponent,
            final ActionContract.ActionView view) {

        initialize(activeModule, view, appComponent);
    }

    public static JoinedUserListComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(
            final ActiveModule activeModule,
            final ActionContract.ActionView view,
            final AppComponent appComponent) {
        // Order matters: each create call captures the provider fields as they are at that moment.
        // users must be assigned before adapter, and adapter before presenter; otherwise a factory
        // would receive a null provider.
        this.view = InstanceFactory.create(view);
        this.rxErrorHandler = new RxErrorHandlerFactory(appComponent);
        this.application = new ApplicationFactory(appComponent);
        this.imageLoader = new ImageLoaderFactory(appComponent);
        this.appManager = new AppManagerFactory(appComponent);
        this.repositoryManager = new RepositoryManagerFactory(appComponent);
        // Memoized, so the presenter gets one ActiveModel per component, built on first use from
        // the module and the repository manager.
        this.activeModel =
                DoubleCheck.provider(ActiveModuleActiveModelFactory.create(activeModule, repositoryManager));
        this.users = DoubleCheck.provider(EntityListFactory.create());
        // The adapter depends only on the user list, not on the module, and is built once on the
        // first get().
        this.adapter =
                DoubleCheck.provider(JoinedUsersAdapterFactory2.create(users));
        // The presenter receives the same adapter provider that injectActivity reads, which is how
        // the presenter and the activity come to share the adapter.
        this.presenter =
                DoubleCheck.provider(
                        JoinedUserListPresenterFactory.create(
                                this.view,
                                rxErrorHandler,
                                application,
                                imageLoader,
                                appManager,
                                activeModel,
                                adapter));
    }

    @Override
    public void inject(JoinedUserListActivity joinedUserListActivity) {
        injectActivity(joinedUserListActivity);
    }

    @CanIgnoreReturnValue
    private JoinedUserListActivity injectActivity(JoinedUserListActivity instance) {
        // DoubleCheck yields one adapter instance per component, so the activity and its presenter
        // hold the same adapter no matter which get() call runs first.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
        JoinedUserListAdapterInjector.injectAdapter(instance, adapter.get());
        return instance;
    }

    /**
     * Gathers the view and app component. The setters refuse null, and build() refuses a missing
     * input.
     */
    private static final class Builder implements JoinedUserListComponent.Builder {
        private AppComponent appComponent;

        private ActionContract.ActionView view;

        @Override
        public JoinedUserListComponent.Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public JoinedUserListComponent.Builder view(ActionContract.ActionView view) {
            return setView(view);
        }

        public Builder setView(ActionContract.ActionView view) {
            // A null view throws NullPointerException here, at the setter call.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public JoinedUserListComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type. For
            // example, build() with only appComponent set fails on ActionView.
            Preconditions.checkBuilderRequirement(view, ActionContract.ActionView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each build() call creates a fresh ActiveModule for the new component.
            return new DaggerJoinedUserListComponent(new ActiveModule(), appComponent, view);
        }
    }

    /**
     * Exposes the repositoryManager() accessor as a Provider for the model factory; the four
     * nested classes below do the same for their accessors.
     */
    private static class RepositoryManagerFactory implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // If the app component returns null, this get() throws NullPointerException with the
            // message below, so the model factory never sees null.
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
