/*
 * Builds the object graph for AboutUsActivity. A builder collects the view and the AppComponent,
 * and initialize() wires providers for them, for two models and for the presenter. inject() then
 * hands the presenter to the activity. App-wide objects pass through small providers that ask the
 * AppComponent on every get(). The CommonModel, the SettingModel and the presenter are wrapped in
 * DoubleCheck, so each is made on first request and then reused by this component instance. Both
 * builder inputs must be set before build(), and initialize() must fill each provider field before
 * any factory that takes it.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.user.di.AboutUsModule;
import com.soltefen.user.di.CommonModelModule;
import com.soltefen.user.di.SettingModelModule;
import com.soltefen.user.mvp.contract.ArticleContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.presenter.AboutUsPresenter;
import com.soltefen.user.mvp.presenter.AboutUsPresenterFactory;
import com.soltefen.user.mvp.ui.activity.AboutUsActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

/**
 * Wires the about-us screen. The view comes from the builder, app-wide objects are fetched from
 * the AppComponent on each request, and the models and presenter are cached once per component instance.
 */
public final class DaggerAboutUsComponent implements AboutUsComponent {
  /**
   * Cached SettingModel from SettingModelModule's factory, fed by the AboutUsModule and the
   * IRepositoryManager provider; within this class only the presenter factory consumes it.
   */
  private Provider<SettingModel> settingModel;

  /**
   * Constant provider over the builder's view; every get() returns that same object.
   */
  private Provider<ArticleContract.AboutUsContractView> view;

  /**
   * DoubleCheck-wrapped: the first get() builds the presenter and later calls, including repeated
   * inject() calls on this component, return that same instance.
   */
  private Provider<AboutUsPresenter> presenter;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * Holds the IRepositoryManager supplier, which AppManagerProvider reads through
   * repositoryManager(); both model factories receive this field.
   */
  private Provider<IRepositoryManager> appManager;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  /**
   * Holds the AppManager supplier, read through appManager(); it goes only to the presenter
   * factory.
   */
  private Provider<AppManager> repositoryManager;

  private Provider<CommonModel> commonModel;

  /**
   * Private, so instances come only from the builder, which has already rejected null inputs.
   */
  private DaggerAboutUsComponent(AboutUsModule aboutUsModuleParam, AppComponent appComponentParam, ArticleContract.AboutUsContractView viewParam) {

    initialize(aboutUsModuleParam, appComponentParam, viewParam);
  }

  /**
   * Each call gives a fresh builder with nothing set, so build() fails until view and appComponent
   * are supplied.
   */
  public static AboutUsComponent.AboutUsComponentBuilder builder() {
    return new DaggerAboutUsComponentBuilder();
  }

  /**
   * Order matters. Each factory call captures whatever provider object its field holds at that
   * moment, so appManager must be assigned before the two model lines, and both models before the
   * presenter line, or null would be captured in place of a provider.
   */
  private void initialize(final AboutUsModule aboutUsModuleParam, final AppComponent appComponentParam, final ArticleContract.AboutUsContractView viewParam) {
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // Both models come from the same AboutUsModule and appManager provider but are cached in
    // separate DoubleCheck wrappers.
    this.commonModel = DoubleCheck.provider(CommonModelModule.provideCommonModel(aboutUsModuleParam, appManager));
    this.settingModel = DoubleCheck.provider(SettingModelModule.provideSettingModel(aboutUsModuleParam, appManager));
    // Argument order must match AboutUsPresenterFactory.create; all seven inputs are passed as
    // providers rather than resolved objects.
    this.presenter = DoubleCheck.provider(AboutUsPresenterFactory.create(view, rxErrorHandler, application, imageLoader, repositoryManager, commonModel, settingModel));
  }

  @Override
  public void inject(AboutUsActivity aboutUsActivity) {
    // Only the presenter is injected; the activity receives nothing else from this component.
    injectAboutUsActivity(aboutUsActivity);
  }

  @CanIgnoreReturnValue
  private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
    // presenter.get() builds the presenter on the first call for this component and returns the
    // cached one afterwards.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    // Returned for chaining; inject() ignores the result.
    return instance;
  }

  /**
   * Setters reject null at once with NullPointerException; calling one twice keeps the last value.
   */
  private static final class DaggerAboutUsComponentBuilder implements AboutUsComponent.AboutUsComponentBuilder {
    private AppComponent appComponent;

    private ArticleContract.AboutUsContractView view;

    /**
     * Interface method; it delegates to appComponent(...), which returns the concrete builder
     * type.
     */
    @Override
    public AboutUsComponent.AboutUsComponentBuilder bindAppComponent(AppComponent appComponentParam) {
      return appComponent(appComponentParam);
    }

    @Override
    public AboutUsComponent.AboutUsComponentBuilder bindView(ArticleContract.AboutUsContractView viewParam) {
      return view(viewParam);
    }

    public DaggerAboutUsComponentBuilder view(ArticleContract.AboutUsContractView viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    public DaggerAboutUsComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public AboutUsComponent build() {
      // checkBuilderRequirement throws IllegalStateException for a value never set; with only
      // appComponent(a) called, build() fails here on the view check.
      Preconditions.checkBuilderRequirement(view, ArticleContract.AboutUsContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new AboutUsModule per build, so two components from one builder share view and
      // AppComponent but keep separate cached models and presenters.
      return new DaggerAboutUsComponent(new AboutUsModule(), appComponent, view);
    }
  }

  /**
   * Nothing is cached here. Each get() calls appComponent.repositoryManager() again and throws
   * NullPointerException with the given message if it returns null. The four providers below
   * follow the same rule using a(), d(), e() and b().
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    /**
     * The same AppComponent reference is given to all five providers in initialize().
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
   * Feeds the application argument of the presenter factory.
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

  /**
   * Feeds the rxErrorHandler argument of the presenter factory.
   */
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
   * Returns AppManager via appManager() and backs the field named repositoryManager.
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
