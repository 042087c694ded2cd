/*
 * Wires the report-user screen. A builder takes the report view and an AppComponent, and the
 * component injects a ReportUserActivity with a presenter and an AddMediaAdapter. The presenter is
 * built from the view, five app services and three models, all created from one MediaModule over
 * the shared repository manager. Separately, a string list feeds the adapter factory; the adapter
 * is not passed to the presenter factory. DoubleCheck holds the models, the list, the adapter and
 * the presenter, so each exists once per component, while the five nested providers ask the
 * AppComponent again on every get().
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.user.di.MediaModule;
import com.soltefen.user.di.MediaModuleAddMediaAdapterFactory;
import com.soltefen.user.di.MediaModuleCommonModelFactory;
import com.soltefen.user.di.MediaModuleStringListFactory;
import com.soltefen.user.di.MediaModuleToolModelFactory;
import com.soltefen.user.di.MediaModuleUserModelFactory;
import com.soltefen.user.mvp.contract.ReportUserContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.ReportUserPresenter;
import com.soltefen.user.mvp.presenter.ReportUserPresenterFactory;
import com.soltefen.user.mvp.ui.activity.ReportUserActivity;
import com.soltefen.user.mvp.ui.activity.ReportUserActivityMediaAdapterInjector;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

/**
 * Instances come only from builder().build(), since both the constructor and Builder are private.
 */
public final class ReportUserComponent implements ReportUserComponent2 {
  private Provider<ReportUserContract.ReportUserView> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appLifecycle;

  private Provider<IRepositoryManager> appManager;

  private Provider<CommonModel> commonModel;

  private Provider<ToolModel> toolModel;

  private Provider<UserModel> userModel;

  private Provider<ReportUserPresenter> presenter;

  private Provider<List<String>> reasons;

  private Provider<AddMediaAdapter> addMediaAdapter;

  private ReportUserComponent(
      MediaModule mediaModule,
      AppComponent appComponent,
      ReportUserContract.ReportUserView viewParam) {
    initialize(mediaModule, appComponent, viewParam);
  }

  public static ReportUserComponent2.ReportUserComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(
      final MediaModule mediaModule,
      final AppComponent appComponent,
      final ReportUserContract.ReportUserView viewParam) {
    // Wraps the view, which the builder has already checked for null, for the presenter factory.
    this.view = InstanceFactory.create(viewParam);
    // Uncached providers: each get() calls the AppComponent and throws NullPointerException if it
    // returns null.
    this.errorHandler = new ErrorHandlerProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.appLifecycle = new AppLifecycleProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // The three model factories share the same MediaModule and appManager. appManager must be
    // assigned above, because each factory keeps the field's current value.
    this.commonModel =
        DoubleCheck.provider(
            MediaModuleCommonModelFactory.create(mediaModule, appManager));
    this.toolModel =
        DoubleCheck.provider(
            MediaModuleToolModelFactory.create(mediaModule, appManager));
    this.userModel =
        DoubleCheck.provider(
            MediaModuleUserModelFactory.create(mediaModule, appManager));
    // The presenter needs the three models above but not reasons or addMediaAdapter, so assigning
    // those afterward leaves it unaffected.
    this.presenter =
        DoubleCheck.provider(
            ReportUserPresenterFactory.create(
                view,
                errorHandler,
                application,
                imageLoader,
                appLifecycle,
                commonModel,
                toolModel,
                userModel));
    // The reasons list has no inputs. DoubleCheck keeps one list per component, and it is the list
    // handed to the adapter factory.
    this.reasons = DoubleCheck.provider(MediaModuleStringListFactory.create());
    // Must follow reasons, whose current value the factory captures. It also uses the same
    // MediaModule as the models.
    this.addMediaAdapter =
        DoubleCheck.provider(
            MediaModuleAddMediaAdapterFactory.create(mediaModule, reasons));
  }

  @Override
  public void inject(ReportUserActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private ReportUserActivity injectActivity(ReportUserActivity instance) {
    // The presenter is injected first, then the adapter. Repeated injects on one component give
    // each activity the same presenter and the same adapter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    ReportUserActivityMediaAdapterInjector.injectAdapter(instance, addMediaAdapter.get());
    return instance;
  }

  private static final class Builder implements ReportUserComponent2.ReportUserComponentBuilder {
    private ReportUserContract.ReportUserView view;

    private AppComponent appComponent;

    @Override
    public ReportUserComponent2.ReportUserComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReportUserComponent2.ReportUserComponentBuilder view(ReportUserContract.ReportUserView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ReportUserComponent2 build() {
      // If a setter was never called, build() throws IllegalStateException naming the missing
      // type.
      Preconditions.checkBuilderRequirement(view, ReportUserContract.ReportUserView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() creates a new MediaModule and a new component, so separate builds share no
      // models, list, adapter or presenter.
      return new ReportUserComponent(new MediaModule(), appComponent, view);
    }
  }

  /**
   * Asks the AppComponent on every get() with no caching. The other four nested providers repeat
   * this pattern.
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

    /**
     * Supplies the repository manager that all three model factories receive through appManager.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
