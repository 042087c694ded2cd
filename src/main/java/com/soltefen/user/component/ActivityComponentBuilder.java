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

/**
 * Despite its name, this class is the component for ShareQRCodeActivity. The builder is the nested
 * Builder returned by builder().
 */
public final class ActivityComponentBuilder implements ShareQRCodeComponent {
  private Provider<SettingContract2.ShareQRCodeContract> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<com.jess.arms.http.imageloader.c_2> imageLoader;

  private Provider<com.jess.arms.integration.d_2> appLifecycle;

  private Provider<com.jess.arms.integration.h> appManager;

  private Provider<OtherModel> otherModel;

  private Provider<ShareQRCodePresenter> presenter;

  /**
   * Kept as a field because injectActivity calls appComponent.e() directly instead of going
   * through a provider.
   */
  private final com.jess.arms.di.a.a_2 appComponent;

  /**
   * Private; reached only through Builder.build(), after both required values are checked.
   */
  private ActivityComponentBuilder(
      OtherModule otherModule,
      com.jess.arms.di.a.a_2 appComponent,
      SettingContract2.ShareQRCodeContract viewParam) {
    // Assigned before initialize, but initialize uses its own parameter, so only injectActivity
    // relies on this field.
    this.appComponent = appComponent;
    initialize(otherModule, appComponent, viewParam);
  }

  public static ShareQRCodeComponent.ShareQRCodeComponentBuilder builder() {
    return new Builder();
  }

  /**
   * otherModel must be assigned before presenter, since the presenter factory receives that
   * provider field.
   */
  private void initialize(
      final OtherModule otherModule,
      final com.jess.arms.di.a.a_2 appComponent,
      final SettingContract2.ShareQRCodeContract viewParam) {
    this.view = InstanceFactory.create(viewParam);
    this.errorHandler = new ErrorHandlerProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.appLifecycle = new AppLifecycleProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // DoubleCheck builds the model on first get() and returns that same instance afterwards.
    this.otherModel =
        DoubleCheck.provider(
            OtherModuleOtherModelFactory.create(otherModule, appManager));
    // Cached, so repeated inject calls on one component share one presenter.
    this.presenter =
        DoubleCheck.provider(
            ShareQRCodePresenterFactory.create(
                view, errorHandler, application, imageLoader, appLifecycle, otherModel));
  }

  @Override
  public void inject(ShareQRCodeActivity activity) {
    injectActivity(activity);
  }

  /**
   * Returns the instance only for chaining; inject ignores the result.
   */
  @CanIgnoreReturnValue
  private ShareQRCodeActivity injectActivity(ShareQRCodeActivity instance) {
    com.jess.arms.base.b_2.a(instance, presenter.get());
    // appComponent.e() is called again on each injection rather than read from the imageLoader
    // field. A null result throws NullPointerException with the same message the providers use.
    ShareQRCodeActivityImageLoaderInjector.injectImageLoader(instance,
        Preconditions.checkNotNull(
            appComponent.e(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null with NullPointerException. build() throws IllegalStateException if either
   * value is missing.
   */
  private static final class Builder implements ShareQRCodeComponent.ShareQRCodeComponentBuilder {
    private SettingContract2.ShareQRCodeContract view;

    private com.jess.arms.di.a.a_2 appComponent;

    @Override
    public ShareQRCodeComponent.ShareQRCodeComponentBuilder setAppComponent(com.jess.arms.di.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ShareQRCodeComponent.ShareQRCodeComponentBuilder setView(SettingContract2.ShareQRCodeContract view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ShareQRCodeComponent build() {
      Preconditions.checkBuilderRequirement(view, SettingContract2.ShareQRCodeContract.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.a.a_2.class);
      // A new OtherModule is created per build(), never shared between components.
      return new ActivityComponentBuilder(new OtherModule(), appComponent, view);
    }
  }

  /**
   * Not cached: each get() calls appComponent again, and a null result throws NullPointerException
   * with this message.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.a.a_2 appComponent;

    ErrorHandlerProvider(com.jess.arms.di.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.di.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.c_2> {
    private final com.jess.arms.di.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.di.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.c_2 get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppLifecycleProvider implements Provider<com.jess.arms.integration.d_2> {
    private final com.jess.arms.di.a.a_2 appComponent;

    AppLifecycleProvider(com.jess.arms.di.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.d_2 get() {
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.h> {
    private final com.jess.arms.di.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.di.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.h get() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
