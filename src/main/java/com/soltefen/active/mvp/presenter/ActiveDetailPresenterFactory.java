/*
 * Builds ActiveDetailPresenter instances for Dagger. Each call to get or createPresenter
 * constructs a new presenter from the view provider, then fills six more dependencies through
 * ActiveDetailPresenterMembersInjector. The providers are stored at construction and queried again
 * on every build, so whether those dependencies are shared between presenters depends on their own
 * bindings. Constructor injection runs before member injection, so those members are still unset
 * while the presenter's constructor runs.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.active.mvp.contract.CommonContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements the raw Factory type, so get returns Object; typed callers can use createPresenter
 * instead.
 */
public final class ActiveDetailPresenterFactory implements Factory {
    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<CommonContract.CommonView> viewProvider;

    private final Provider<ActiveModel> activeModelProvider;

    private final Provider<JoinedUsersAdapter> adapterProvider;

    /**
     * Stores the seven providers without calling them; nothing is resolved until a presenter is
     * built.
     */
    public ActiveDetailPresenterFactory(Provider<CommonContract.CommonView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<ActiveModel> activeModelProvider, Provider<JoinedUsersAdapter> adapterProvider) {
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.activeModelProvider = activeModelProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * None of the injector methods reads another field, so the six member calls depend only on
     * running after the constructor, not on each other's order.
     */
    public ActiveDetailPresenter createPresenter() {
        ActiveDetailPresenter presenter = new ActiveDetailPresenter(viewProvider.get());
        ActiveDetailPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        ActiveDetailPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
        ActiveDetailPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
        ActiveDetailPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
        ActiveDetailPresenterMembersInjector.injectActiveModel(presenter, activeModelProvider.get());
        ActiveDetailPresenterMembersInjector.injectAdapter(presenter,adapterProvider.get());

        return presenter;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static ActiveDetailPresenterFactory create(Provider<CommonContract.CommonView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<ActiveModel> activeModelProvider, Provider<JoinedUsersAdapter> adapterProvider) {
        return new ActiveDetailPresenterFactory(viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, activeModelProvider, adapterProvider);
    }
}
