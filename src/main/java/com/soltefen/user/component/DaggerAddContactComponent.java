/*
 * Builds the object graph for AddContactActivity. The builder takes a
 * ListContract.AddContactContractModel as the view plus the AppComponent, and initialize() links
 * providers for app-wide objects, one AddContactModel and the presenter. inject() passes the
 * presenter into the activity. App-wide objects are looked up on each request through pass-through
 * providers. The model and the presenter sit behind DoubleCheck, so each is created once per
 * component instance on first use. Provider fields must be assigned before the factories that
 * capture them.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.user.di.AddContactModelFactory;
import com.soltefen.user.di.AddContactModule;
import com.soltefen.user.mvp.contract.ListContract;
import com.soltefen.user.mvp.model.AddContactModel;
import com.soltefen.user.mvp.presenter.AddContactPresenter;
import com.soltefen.user.mvp.presenter.AddContactPresenterFactory;
import com.soltefen.user.mvp.ui.activity.AddContactActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

/**
 * Wires the add-contact screen. The view comes from the builder, app-wide objects come from the AppComponent on
 * every request, and the model and presenter are held once per component instance.
 */
public final class DaggerAddContactComponent implements AddContactComponent {
  /**
   * Cached model built by AddContactModelFactory from the AddContactModule and the
   * IRepositoryManager provider.
   */
  private Provider<AddContactModel> addContactModel;

  /**
   * Wraps the builder's view instance; every get() yields that same object.
   */
  private Provider<ListContract.AddContactContractModel> view;

  /**
   * First get() creates the presenter; later calls, even from a second inject() on this component,
   * reuse it.
   */
  private Provider<AddContactPresenter> presenter;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * IRepositoryManager supplier backed by repositoryManager(); it is the only app-wide input of
   * the model factory.
   */
  private Provider<IRepositoryManager> appManager;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  /**
   * AppManager supplier backed by appManager(); only the presenter factory uses it.
   */
  private Provider<AppManager> repositoryManager;

  /**
   * Reachable only through the builder, whose setters already refused null.
   */
  private DaggerAddContactComponent(AddContactModule addContactModuleParam, AppComponent appComponentParam, ListContract.AddContactContractModel viewParam) {

    initialize(addContactModuleParam, appComponentParam, viewParam);
  }

  /**
   * Returns a fresh builder each time; build() throws until view and appComponent are both set.
   */
  public static AddContactComponent.AddContactComponentBuilder builder() {
    return new DaggerAddContactComponentBuilder();
  }

  /**
   * Factory create() calls capture the provider objects already stored in the fields, so the
   * app-wide providers must come first, then the model, then the presenter; reordering would pass
   * null into a factory.
   */
  private void initialize(final AddContactModule addContactModuleParam, final AppComponent appComponentParam, final ListContract.AddContactContractModel viewParam) {
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.addContactModel = DoubleCheck.provider(AddContactModelFactory.create(addContactModuleParam, appManager));
    // Arguments follow AddContactPresenterFactory.create's order; the model is handed over as its
    // cached provider.
    this.presenter = DoubleCheck.provider(AddContactPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, addContactModel));
  }

  @Override
  public void inject(AddContactActivity addContactActivity) {
    // Injection consists only of setting the presenter.
    injectAddContactActivity(addContactActivity);
  }

  @CanIgnoreReturnValue
  private AddContactActivity injectAddContactActivity(AddContactActivity instance) {
    // The first presenter.get() for this component builds the presenter; later calls return the
    // cached one.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    // Kept for chaining; inject() drops it.
    return instance;
  }

  /**
   * Setters fail fast with NullPointerException on null; a repeated call overwrites the earlier
   * value.
   */
  private static final class DaggerAddContactComponentBuilder implements AddContactComponent.AddContactComponentBuilder {
    private AppComponent appComponent;

    private ListContract.AddContactContractModel view;

    /**
     * Interface entry point; it delegates to setAppComponent4, which returns the concrete builder.
     */
    @Override
    public AddContactComponent.AddContactComponentBuilder appComponent(AppComponent appComponentParam) {
      return setAppComponent4(appComponentParam);
    }

    /**
     * Interface entry point; it delegates to setView2.
     */
    @Override
    public AddContactComponent.AddContactComponentBuilder view(ListContract.AddContactContractModel viewParam) {
      return setView2(viewParam);
    }

    public DaggerAddContactComponentBuilder setView2(ListContract.AddContactContractModel viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    public DaggerAddContactComponentBuilder setAppComponent4(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public AddContactComponent build() {
      // View is checked first, so build() with nothing set reports the missing
      // ListContract.AddContactContractModel as an IllegalStateException.
      Preconditions.checkBuilderRequirement(view, ListContract.AddContactContractModel.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build makes a new AddContactModule, so separately built components never share cached
      // objects.
      return new DaggerAddContactComponent(new AddContactModule(), appComponent, view);
    }
  }

  /**
   * No caching here. Every get() calls appComponent.repositoryManager() anew and throws NullPointerException with
   * the message if it returns null. The other four providers do the same with a(), d(), e() and
   * b().
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    /**
     * One AppComponent reference, shared by all five providers created in initialize().
     */
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return provideAppManager();
    }

    public IRepositoryManager provideAppManager() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of the presenter's application argument.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return provideErrorHandler();
    }

    public RxErrorHandler provideErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of the presenter's imageLoader argument.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return provideImageLoader();
    }

    public ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appManager() and backs the field named repositoryManager.
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return provideRepositoryManager();
    }

    public AppManager provideRepositoryManager() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
