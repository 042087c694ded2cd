/*
 * Wires the member-info editing screens. The builder takes an AppComponent and a
 * ModifyMemberInfoView, initialize() links the providers, and either inject() overload places a
 * presenter into an EditMemberInfoActivity or a ModifyMemberInfoActivity. App-wide objects come
 * from the AppComponent on each request through uncached wrapper providers. The user, tool, common
 * and setting models and the presenter are each built lazily, once per component instance. Both
 * inject() methods read the same cached presenter provider, so two activities injected through one
 * component instance receive one presenter tied to one view.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.SettingModelFactory;
import com.soltefen.user.di.SettingsCommonModelFactory;
import com.soltefen.user.di.SettingsModelModule;
import com.soltefen.user.di.SettingsUserModelFactory;
import com.soltefen.user.di.ToolModelFactory;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.ModifyMemberInfoPresenter;
import com.soltefen.user.mvp.presenter.ModifyMemberInfoPresenterFactory;
import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Serves both EditMemberInfoActivity and ModifyMemberInfoActivity from a single
 * ModifyMemberInfoPresenter graph; instances come only from builder().
 */
public final class DaggerModifyMemberInfoComponent implements EditMemberInfoComponent {
  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies the AppManager via appComponent.appManager(), asked again on every get().
   */
  private Provider<AppManager> appLifecyclesProvider;

  /**
   * Supplies the IRepositoryManager that each of the four model factories takes.
   */
  private Provider<IRepositoryManager> appManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Returns the exact view given to the builder, whichever activity is later injected.
   */
  private Provider<ModifyMemberInfoContract.ModifyMemberInfoView> viewProvider;

  /**
   * Each of the four models is cached separately, so each is built at most once per component.
   * Each uses a repository manager fetched when that model is first requested.
   */
  private Provider<UserModel> userModelProvider;

  private Provider<ToolModel> toolModelProvider;

  private Provider<CommonModel> commonModelProvider;

  private Provider<SettingModel> settingModelProvider;

  private Provider<ModifyMemberInfoPresenter> modifyMemberInfoPresenterProvider;

  /**
   * Called only from Builder.build(), after its null and presence checks have passed.
   */
  private DaggerModifyMemberInfoComponent(SettingsModelModule settingsModelModuleParam,
      AppComponent appComponentParam,
      ModifyMemberInfoContract.ModifyMemberInfoView viewParam) {

    initialize(settingsModelModuleParam, appComponentParam, viewParam);
  }

  public static EditMemberInfoComponent.EditMemberInfoComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider must be assigned before it is passed to a later factory.
   * Otherwise that factory would hold null and fail on its first get(). No model or presenter is
   * constructed here, only wrappers.
   */
  private void initialize(final SettingsModelModule settingsModelModuleParam,
      final AppComponent appComponentParam,
      final ModifyMemberInfoContract.ModifyMemberInfoView viewParam) {

    // Uncached wrappers: each get() asks the AppComponent afresh.
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appLifecyclesProvider = new LifecycleProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.viewProvider = InstanceFactory.create(viewParam);
    // One SettingsModelModule instance backs all four model factories; it exists only through
    // them.
    this.userModelProvider =
        DoubleCheck.provider(
            SettingsUserModelFactory.create(settingsModelModuleParam, appManagerProvider));
    this.toolModelProvider =
        DoubleCheck.provider(ToolModelFactory.create(settingsModelModuleParam, appManagerProvider));
    this.commonModelProvider =
        DoubleCheck.provider(
            SettingsCommonModelFactory.create(settingsModelModuleParam, appManagerProvider));
    this.settingModelProvider =
        DoubleCheck.provider(
            SettingModelFactory.create(settingsModelModuleParam, appManagerProvider));
    // Arguments must follow ModifyMemberInfoPresenterFactory.create's order: view, error handler,
    // application, image loader, AppManager, then the user, tool, common and setting models.
    this.modifyMemberInfoPresenterProvider =
        DoubleCheck.provider(
            ModifyMemberInfoPresenterFactory.create(
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appLifecyclesProvider,
                userModelProvider,
                toolModelProvider,
                commonModelProvider,
                settingModelProvider));
  }

  @Override
  public void inject(EditMemberInfoActivity editMemberInfoActivity) {
    injectEditMemberInfoActivity(editMemberInfoActivity);
  }

  @Override
  public void inject(ModifyMemberInfoActivity modifyMemberInfoActivity) {
    injectModifyMemberInfoActivity(modifyMemberInfoActivity);
  }

  @CanIgnoreReturnValue
  private EditMemberInfoActivity injectEditMemberInfoActivity(EditMemberInfoActivity instance) {
    // Only the presenter is injected, and the ModifyMemberInfoActivity path does the same; no
    // other member is set.
    BaseActivity_MembersInjector.injectMPresenter(instance, modifyMemberInfoPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ModifyMemberInfoActivity injectModifyMemberInfoActivity(
      ModifyMemberInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, modifyMemberInfoPresenterProvider.get());
    return instance;
  }

  /**
   * Setters throw at once on null. build() throws IllegalStateException if either value was never
   * set.
   */
  private static final class Builder implements EditMemberInfoComponent.EditMemberInfoComponentBuilder {
    private AppComponent appComponent;

    private ModifyMemberInfoContract.ModifyMemberInfoView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ModifyMemberInfoContract.ModifyMemberInfoView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EditMemberInfoComponent build() {
      Preconditions.checkBuilderRequirement(view, ModifyMemberInfoContract.ModifyMemberInfoView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each component gets a fresh SettingsModelModule; callers cannot supply one.
      return new DaggerModifyMemberInfoComponent(new SettingsModelModule(), appComponent, view);
    }
  }

  /**
   * Each of the five nested providers forwards to one AppComponent accessor and turns a null
   * result into a NullPointerException with the given message. A missing app-level object
   * therefore fails at first request.
   */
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

  private static class LifecycleProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    LifecycleProvider(AppComponent appComponent) {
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

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
