/*
 * Builds and wires the objects for the big-image screen from the app-wide AppComponent and the
 * screen's view. Unlike components that take a module, this one passes the repository manager,
 * Gson and application providers straight to the model factory. The resulting model, together with
 * the view and the remaining app services, feeds the presenter factory. Model and presenter are
 * wrapped in DoubleCheck, so each is built at most once per component instance. inject() puts that
 * single presenter into the activity.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.component.BigImageComponent.BigImageComponentBuilder;
import com.soltefen.user.mvp.contract.BigImageContract.BigImageContractView;
import com.soltefen.user.mvp.model.BigImageModel;
import com.soltefen.user.mvp.model.BigImageModelFactory;
import com.soltefen.user.mvp.presenter.BigImagePresenter;
import com.soltefen.user.mvp.presenter.BigImagePresenterFactory;
import com.soltefen.user.mvp.ui.activity.BigImageActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance owns one cached model and one cached presenter, and separate build() calls yield
 * independent graphs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBigImageComponent implements BigImageComponent {
  // Cached presenter: created on the first get(), then returned unchanged for the life of this
  // component.
  private Provider<BigImagePresenter> presenter;

  // Cached model, built from the repository manager, Gson and application on first use.
  private Provider<BigImageModel> model;

  private Provider<Application> application;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<Gson> gson;

  // Wraps the view given to Builder.view, so every get() yields that same object.
  private Provider<BigImageContractView> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private DaggerBigImageComponent(AppComponent appComponentParam,
      BigImageContractView bigImageContractViewParam) {

    initialize(appComponentParam, bigImageContractViewParam);
  }

  public static BigImageComponentBuilder builder() {
    return new Builder();
  }

  // Factories capture the provider fields they are handed, so the order of assignments matters.
  // repositoryManager, gson and application are set before the model, and the model, view and app
  // services before the presenter. Moving a line below its first use would pass null into a
  // factory.
  private void initialize(final AppComponent appComponentParam,
      final BigImageContractView bigImageContractViewParam) {
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.model = DoubleCheck.provider(BigImageModelFactory.create(repositoryManager, gson, application));
    this.view = InstanceFactory.create(bigImageContractViewParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // the presenter factory takes the contract's model type, so the concrete model provider is passed raw
    this.presenter = DoubleCheck.provider(BigImagePresenterFactory.create((Provider) model, view, errorHandler, application, imageLoader, appManager));
  }

  @Override
  public void inject(BigImageActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private BigImageActivity injectActivity(BigImageActivity instance) {
    // presenter.get() triggers creation of the model on first use, because the presenter factory
    // receives the cached model provider. Later injections through this component reuse both
    // objects.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  // Setters fail fast on null with NullPointerException. build() throws IllegalStateException if
  // view or appComponent was never set, checking the view first.
  private static final class Builder implements BigImageComponentBuilder {
    private AppComponent appComponent;

    private BigImageContractView bigImageContractView;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BigImageContractView view) {
      this.bigImageContractView = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BigImageComponent build() {
      Preconditions.checkBuilderRequirement(bigImageContractView, BigImageContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // No module is needed, so only the AppComponent and view are passed on. Each call still
      // yields a fresh component with empty caches.
      return new DaggerBigImageComponent(appComponent, bigImageContractView);
    }
  }

  // Reads the image loader from the AppComponent on each get(). A null result throws
  // NullPointerException with the given message, and the other AppComponent-backed providers here
  // behave the same.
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

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the AppComponent's Gson instance to the model factory, rechecked for null on every
  // get().
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
