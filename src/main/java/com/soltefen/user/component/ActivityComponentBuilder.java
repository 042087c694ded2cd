/*
 * Wires the share-QR-code screen. A builder collects the view and an AppComponent, then the
 * component builds a provider graph and injects a ShareQRCodeActivity. The five nested providers
 * fetch an error handler, the application, an image loader, an AppManager and an
 * IRepositoryManager from the AppComponent on each get(), and they reject null. The OtherModel and
 * the presenter are wrapped in DoubleCheck, so one component instance creates at most one of each,
 * however often inject is called. Callers must set both view and appComponent before build(), and
 * must call build() before inject.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.user.di.OtherModule;
import com.soltefen.user.di.OtherModuleOtherModelFactory;
import com.soltefen.user.mvp.contract.SettingContract2;
import com.soltefen.user.mvp.model.OtherModel;
import com.soltefen.user.mvp.presenter.ShareQRCodePresenter;
import com.soltefen.user.mvp.presenter.ShareQRCodePresenterFactory;
import com.soltefen.user.mvp.ui.activity.ShareQRCodeActivity;
import com.soltefen.user.mvp.ui.activity.ShareQRCodeActivityImageLoaderInjector;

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

public final class ActivityComponentBuilder implements ShareQRCodeComponent {
  private Provider<SettingContract2.ShareQRCodeContract> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appLifecycle;

  /**
   * Supplies the IRepositoryManager from appComponent.repositoryManager(). It is the only input to
   * the OtherModel factory besides the module.
   */
  private Provider<IRepositoryManager> appManager;

  private Provider<OtherModel> otherModel;

  private Provider<ShareQRCodePresenter> presenter;

  /**
   * Kept as a field because injectActivity calls appComponent.imageLoader() directly instead of going
   * through a provider.
   */
  private final AppComponent appComponent;

  private ActivityComponentBuilder(
      OtherModule otherModule,
      AppComponent appComponent,
      SettingContract2.ShareQRCodeContract viewParam) {
    this.appComponent = appComponent;
    // The field is set before initialize runs, so injectActivity can rely on it. Initialize itself
    // uses the parameter.
    initialize(otherModule, appComponent, viewParam);
  }

  /**
   * Returns a new Builder on each call, so separate callers never share builder state.
   */
  public static ShareQRCodeComponent.ShareQRCodeComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(
      final OtherModule otherModule,
      final AppComponent appComponent,
      final SettingContract2.ShareQRCodeContract viewParam) {
    // Wraps the view, which the builder has already checked for null, so the presenter factory can
    // take it like any other provider.
    this.view = InstanceFactory.create(viewParam);
    // These five providers cache nothing. Every get() asks the AppComponent again, and a null
    // result throws NullPointerException.
    this.errorHandler = new ErrorHandlerProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.appLifecycle = new AppLifecycleProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // Order matters here: each factory receives the field's current value. So appManager must be
    // assigned before this line and otherModel before the presenter below, or the factory would
    // hold null.
    this.otherModel =
        DoubleCheck.provider(
            OtherModuleOtherModelFactory.create(otherModule, appManager));
    // With DoubleCheck, the first get() creates the presenter and every later get() on this
    // component returns that same instance.
    this.presenter =
        DoubleCheck.provider(
            ShareQRCodePresenterFactory.create(
                view, errorHandler, application, imageLoader, appLifecycle, otherModel));
  }

  @Override
  public void inject(ShareQRCodeActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private ShareQRCodeActivity injectActivity(ShareQRCodeActivity instance) {
    // The first injection creates the presenter. A second inject on the same component hands that
    // same presenter to the new activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    // appComponent.imageLoader() is called again on each injection rather than read from the imageLoader
    // field. A null result throws NullPointerException with the same message the providers use.
    ShareQRCodeActivityImageLoaderInjector.injectImageLoader(instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements ShareQRCodeComponent.ShareQRCodeComponentBuilder {
    private SettingContract2.ShareQRCodeContract view;

    private AppComponent appComponent;

    @Override
    public ShareQRCodeComponent.ShareQRCodeComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException rather than later at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ShareQRCodeComponent.ShareQRCodeComponentBuilder view(SettingContract2.ShareQRCodeContract view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ShareQRCodeComponent build() {
      // If either setter was never called, build() throws IllegalStateException naming the missing
      // type. The setters may be called in any order.
      Preconditions.checkBuilderRequirement(view, SettingContract2.ShareQRCodeContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() creates a new OtherModule and a new component, so two builds yield two
      // separate presenters and models.
      return new ActivityComponentBuilder(new OtherModule(), appComponent, view);
    }
  }

  /**
   * Each nested provider follows the same pattern: it keeps the AppComponent and asks it again on
   * every get(), with no caching.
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

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
