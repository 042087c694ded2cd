/*
 * Wires the settings screen. A builder takes a SettingView and an AppComponent, and the component
 * builds a presenter from the view, five app services and two models, then injects it into a
 * SettingActivity. Only the presenter is injected here; no other member of the activity is set.
 * App services come through five nested providers that call the AppComponent on every get() and
 * throw on null. The SettingModel, the UserModel and the presenter are held by DoubleCheck, so
 * each exists once per component.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.user.di.SettingModule;
import com.soltefen.user.di.SettingModuleSettingModelFactory;
import com.soltefen.user.di.SettingModuleUserModelFactory;
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.SettingPresenter;
import com.soltefen.user.mvp.presenter.SettingPresenterFactory;
import com.soltefen.user.mvp.ui.activity.SettingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingContract.SettingView> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appLifecycle;

  private Provider<IRepositoryManager> appManager;

  private Provider<SettingModel> settingModel;

  private Provider<UserModel> userModel;

  private Provider<SettingPresenter> presenter;

  /**
   * The AppComponent is kept only inside the providers that initialize creates.
   */
  private DaggerSettingComponent(
      SettingModule settingModuleParam,
      AppComponent appComponent,
      SettingContract.SettingView viewParam) {

    initialize(settingModuleParam, appComponent, viewParam);
  }

  public static SettingComponent.SettingComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(
      final SettingModule settingModuleParam,
      final AppComponent appComponent,
      final SettingContract.SettingView viewParam) {
    // Wraps the view, which the builder has already checked for null, so the presenter factory can
    // take it as a provider.
    this.view = InstanceFactory.create(viewParam);
    // These providers cache nothing. Each get() calls the AppComponent again and throws
    // NullPointerException on a null result.
    this.errorHandler = new ErrorHandlerProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.appLifecycle = new AppLifecycleProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // Both model factories read appManager, so it must be assigned above, because each factory
    // keeps the field's current value. Both models also come from the same SettingModule instance.
    this.settingModel =
        DoubleCheck.provider(
            SettingModuleSettingModelFactory.create(settingModuleParam, appManager));
    this.userModel =
        DoubleCheck.provider(
            SettingModuleUserModelFactory.create(settingModuleParam, appManager));
    // Assigned last because it takes every provider above. DoubleCheck gives one presenter per
    // component.
    this.presenter =
        DoubleCheck.provider(
            SettingPresenterFactory.create(
                view,
                errorHandler,
                application,
                imageLoader,
                appLifecycle,
                settingModel,
                userModel));
  }

  @Override
  public void inject(SettingActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private SettingActivity injectActivity(SettingActivity instance) {
    // Only the presenter is injected. Repeated inject calls on one component share that presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  private static final class Builder implements SettingComponent.SettingComponentBuilder {
    private SettingContract.SettingView view;

    private AppComponent appComponent;

    @Override
    public SettingComponent.SettingComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here instead of at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SettingComponent.SettingComponentBuilder view(SettingContract.SettingView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SettingComponent build() {
      // If a setter was never called, build() throws IllegalStateException naming the missing
      // type.
      Preconditions.checkBuilderRequirement(view, SettingContract.SettingView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() makes a new SettingModule and a new component, so two builds share no models
      // or presenter.
      return new DaggerSettingComponent(new SettingModule(), appComponent, view);
    }
  }

  /**
   * Asks the AppComponent on every get() with no caching. The four providers below follow the same
   * pattern.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppLifecycleProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppLifecycleProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Backs the appLifecycle field, which carries the AppManager to the presenter factory.
     */
    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Backs appManager, the repository manager that both model factories share.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
