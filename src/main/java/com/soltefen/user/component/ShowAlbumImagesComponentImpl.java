/*
 * Builds and holds the Dagger provider graph that gives ShowAlbumImagesActivity its presenter. The
 * Builder collects the view and AppComponent, and build() pairs them with a new UserModule.
 * initialize then wires providers in dependency order: the bound view, five providers that read
 * from AppComponent on every get(), a cached UserModel made through UserModule, and a cached
 * ShowAlbumImagesPresenter made from all of these. inject() then passes that presenter to the
 * activity through BaseActivity's member injector. The model and presenter are each created at
 * most once per component instance.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.UserModule;
import com.soltefen.user.di.UserModuleUserModelFactory;
import com.soltefen.user.mvp.contract.ShowAlbumImagesContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.ShowAlbumImagesPresenter;
import com.soltefen.user.mvp.presenter.ShowAlbumImagesPresenterFactory;
import com.soltefen.user.mvp.ui.activity.ShowAlbumImagesActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShowAlbumImagesComponentImpl implements ShowAlbumImagesComponent {
  /**
   * Wraps the bound view instance so the presenter factory can take it like any other provider.
   */
  private Provider<ShowAlbumImagesContract.ShowAlbumImagesView> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  /**
   * Supplies AppManager from appComponent.appManager(). It is passed to the presenter factory.
   */
  private Provider<AppManager> repositoryManager;

  /**
   * Supplies IRepositoryManager from appComponent.repositoryManager(). In this graph it is used
   * only by the model factory.
   */
  private Provider<IRepositoryManager> appManager;

  /**
   * Cached by DoubleCheck, so every get() on this component returns the same UserModel.
   */
  private Provider<UserModel> model;

  /**
   * Cached the same way, so every inject() on this component receives one shared presenter.
   */
  private Provider<ShowAlbumImagesPresenter> presenter;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected null inputs.
   */
  private ShowAlbumImagesComponentImpl(UserModule userModuleParam, AppComponent appComponent,
      ShowAlbumImagesContract.ShowAlbumImagesView viewParam) {

    initialize(userModuleParam, appComponent, viewParam);
  }

  /**
   * Entry point for callers. Each call returns a fresh Builder with no inputs set.
   */
  public static ShowAlbumImagesComponent.ShowAlbumImagesComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(
      final UserModule userModuleParam,
      final AppComponent appComponent,
      final ShowAlbumImagesContract.ShowAlbumImagesView viewParam) {

    // Order matters here. Each factory call below captures the provider fields it takes at the
    // moment of the call, so moving model or presenter above a provider they use would give that
    // factory null.
    this.view = InstanceFactory.create(viewParam);
    this.errorHandler = new RxErrorHandlerProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.repositoryManager = new RepositoryManagerProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // DoubleCheck memoizes the factory result with double-checked locking. The first get() builds
    // the model, and later calls from any thread return that same instance.
    this.model =
        DoubleCheck.provider(
            UserModuleUserModelFactory.create(userModuleParam, appManager));
    // Must come after model, because the factory is given the model field as it stands at this
    // point.
    this.presenter =
        DoubleCheck.provider(
            ShowAlbumImagesPresenterFactory.create(
                view, errorHandler, application, imageLoader, repositoryManager, model));
  }

  @Override
  public void inject(ShowAlbumImagesActivity showAlbumImagesActivity) {
    // Delegates to injectActivity and discards the returned instance, which CanIgnoreReturnValue
    // permits.
    injectActivity(showAlbumImagesActivity);
  }

  @CanIgnoreReturnValue
  private ShowAlbumImagesActivity injectActivity(ShowAlbumImagesActivity instance) {
    // The first get() runs the presenter factory. Later injections through this component reuse
    // that presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in any order, and the last value
   * set wins.
   */
  private static final class Builder
      implements ShowAlbumImagesComponent.ShowAlbumImagesComponentBuilder {
    private ShowAlbumImagesContract.ShowAlbumImagesView view;

    private AppComponent appComponent;

    @Override
    public Builder view(ShowAlbumImagesContract.ShowAlbumImagesView view) {
      // A null argument throws NullPointerException here rather than at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ShowAlbumImagesComponent build() {
      // Each missing input throws IllegalStateException naming its type. The view is checked
      // first, so if both are missing the error names the view type.
      Preconditions.checkBuilderRequirement(view, ShowAlbumImagesContract.ShowAlbumImagesView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new UserModule is created on every build, so nothing it provides is shared between
      // component instances.
      return new ShowAlbumImagesComponentImpl(new UserModule(), appComponent, view);
    }
  }

  /**
   * Not cached: each get() calls appComponent.rxErrorHandler() again. A null result throws NullPointerException
   * with the message below instead of reaching the presenter.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    /**
     * Only stores the component. Nothing is fetched until get() is called.
     */
    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Delegates to the public getter so both entry points share one null check.
      return getRxErrorHandler();
    }

    public RxErrorHandler getRxErrorHandler() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as RxErrorHandlerProvider, over appComponent.application(); no caching, null fails fast.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Delegates so that get() and getApplication() behave identically.
      return getApplication();
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, over appComponent.imageLoader().
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      // Delegates to the checked getter.
      return getImageLoader();
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, over appComponent.appManager().
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Delegates to the checked getter. The result is handed to the presenter factory.
      return getRepositoryManager();
    }

    public AppManager getRepositoryManager() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, over appComponent.repositoryManager(). The model factory receives this provider.
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Delegates to the checked getter. The result feeds the UserModel factory.
      return getAppManager();
    }

    public IRepositoryManager getAppManager() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
