/*
 * Assembles the object graph for AddFriendActivity. A builder gathers the AddFriendContract.View
 * and the AppComponent, and initialize() ties providers for app-wide objects, a UserModel and the
 * presenter. inject() gives the presenter to the activity. App-wide objects are re-requested from
 * the AppComponent on every get(). The UserModel and the presenter are DoubleCheck-cached, created
 * once per component on first request. Fields must be filled before the factories that read them.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.user.di.AddFriendModelModule;
import com.soltefen.user.di.AddFriendModule;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.AddFriendPresenter;
import com.soltefen.user.mvp.presenter.AddFriendPresenterFactory;
import com.soltefen.user.mvp.ui.activity.AddFriendActivity;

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
 * Wires the add-friend screen. The view is passed to the builder, app-wide objects are read from
 * the AppComponent each time they are requested, and the UserModel and presenter are kept once per component
 * instance.
 */
public final class DaggerAddFriendComponent implements AddFriendComponent {
  /**
   * Cached UserModel from AddFriendModelModule's factory, fed by the AddFriendModule and the
   * IRepositoryManager provider.
   */
  private Provider<UserModel> userModel;

  /**
   * Fixed provider returning the builder's view on every get().
   */
  private Provider<AddFriendContract.View> view;

  /**
   * Built on the first get(); repeated inject() calls on one component hand out the same
   * presenter.
   */
  private Provider<AddFriendPresenter> presenter;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * IRepositoryManager supplier, read via repositoryManager(); the UserModel factory receives it.
   */
  private Provider<IRepositoryManager> appManager;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  /**
   * AppManager supplier, read via appManager(); passed only to the presenter factory.
   */
  private Provider<AppManager> repositoryManager;

  /**
   * Private; construction goes through the builder, which has verified both inputs.
   */
  private DaggerAddFriendComponent(AddFriendModule addFriendModuleParam, AppComponent appComponentParam, AddFriendContract.View viewParam) {

    initialize(addFriendModuleParam, appComponentParam, viewParam);
  }

  /**
   * A new, empty builder per call; build() throws until both inputs are supplied.
   */
  public static AddFriendComponent.AddFriendComponentBuilder builder() {
    return new DaggerAddFriendComponentBuilder();
  }

  /**
   * Each factory call stores the provider objects its fields hold right then, so appManager
   * precedes the UserModel line and the UserModel precedes the presenter line; otherwise null
   * would be captured.
   */
  private void initialize(final AddFriendModule addFriendModuleParam, final AppComponent appComponentParam, final AddFriendContract.View viewParam) {
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.userModel = DoubleCheck.provider(AddFriendModelModule.provideUserModel(addFriendModuleParam, appManager));
    // Order of arguments must match AddFriendPresenterFactory.create; the UserModel goes in as its
    // cached provider.
    this.presenter = DoubleCheck.provider(AddFriendPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, userModel));
  }

  @Override
  public void inject(AddFriendActivity addFriendActivity) {
    // Only the presenter is injected into the activity.
    injectAddFriendActivity(addFriendActivity);
  }

  @CanIgnoreReturnValue
  private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
    // presenter.get() creates the presenter on the component's first call and reuses it after
    // that.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    // Returned for chaining; inject() discards it.
    return instance;
  }

  /**
   * build() is declared before the setters, but all setters must still run before it; setters
   * reject null immediately and the last call wins.
   */
  private static final class DaggerAddFriendComponentBuilder implements AddFriendComponent.AddFriendComponentBuilder {
    private AppComponent appComponent;

    private AddFriendContract.View view;

    @Override
    public AddFriendComponent build() {
      // View is verified before AppComponent, so with only bindAppComponent(a) set, build() throws
      // IllegalStateException for AddFriendContract.View.
      Preconditions.checkBuilderRequirement(view, AddFriendContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every build gets its own AddFriendModule, so components from one builder keep separate
      // cached UserModels and presenters.
      return new DaggerAddFriendComponent(new AddFriendModule(), appComponent, view);
    }

    /**
     * Interface method; it delegates to appComponent(...), which returns the concrete builder
     * type.
     */
    @Override
    public AddFriendComponent.AddFriendComponentBuilder bindAppComponent(AppComponent appComponentParam) {
      return appComponent(appComponentParam);
    }

    @Override
    public AddFriendComponent.AddFriendComponentBuilder bindView(AddFriendContract.View viewParam) {
      return view(viewParam);
    }

    public DaggerAddFriendComponentBuilder view(AddFriendContract.View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    public DaggerAddFriendComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }
  }

  /**
   * Uncached. Each get() calls appComponent.repositoryManager() again and throws NullPointerException with the
   * message on a null result. The four providers that follow apply the same rule with a(), d(),
   * e() and b().
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    /**
     * Shared AppComponent reference; initialize() passes the same one to all five providers.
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
   * Supplies the presenter's application argument.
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
   * Supplies the presenter's imageLoader argument.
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
   * Obtains AppManager via appManager() and fills the field named repositoryManager.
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
