/*
 * Builds the dependency graph for the group-creation activity. The builder collects its view and
 * the shared AppComponent, construction wires providers, and inject() hands the activity its
 * presenter. Five nested providers forward to the AppComponent on every call with a null check.
 * The common model, group model and presenter sit behind DoubleCheck, so each is created on first
 * use and then reused for the life of this component. Both models come from one CommonGroupModule
 * instance, which the builder creates itself.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.CommonGroupModule;
import com.soltefen.easeim.di.provider.CommonGroupCommonModelFactory;
import com.soltefen.easeim.di.provider.CommonGroupGroupModelFactory;
import com.soltefen.easeim.mvp.contract.CreateGroupContract;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.presenter.CreateGroupPresenter;
import com.soltefen.easeim.mvp.presenter.CreateGroupPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.CreateGroupActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;

public final class DaggerCreateGroupComponent implements CreateGroupComponent {
  /**
   * Wraps the builder's already null-checked view; each get() returns that same object.
   */
  private Provider<CreateGroupContract.CreateGroupView> createGroupView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Returns appComponent.appManager() as an AppManager; it is the fifth argument to the presenter
   * factory.
   */
  private Provider<AppManager> repositoryManagerProvider;

  /**
   * Returns appComponent.repositoryManager(); both model factories depend on this provider.
   */
  private Provider<IRepositoryManager> appManagerProvider;

  private Provider<CommonModel> commonModel;

  private Provider<GroupModel> groupModel;

  private Provider<CreateGroupPresenter> createGroupPresenter;

  private DaggerCreateGroupComponent(
      CommonGroupModule commonGroupModuleParam,
      AppComponent appComponentParam,
      CreateGroupContract.CreateGroupView createGroupViewParam) {

    // Only providers are assigned during construction; DoubleCheck postpones building the models
    // and presenter until their first get().
    initialize(commonGroupModuleParam, appComponentParam, createGroupViewParam);
  }

  /**
   * Set view(...) and appComponent(...) before build(), or build() throws.
   */
  public static CreateGroupComponent.Builder builder() {
    return new DaggerCreateGroupComponent.Builder();
  }

  private void initialize(
      final CommonGroupModule commonGroupModuleParam,
      final AppComponent appComponentParam,
      final CreateGroupContract.CreateGroupView createGroupViewParam) {
    // Each factory below captures the provider fields as they stand when it is called, so these
    // assignments must come before any use; swapping them would hand a factory a null provider.
    this.createGroupView = InstanceFactory.create(createGroupViewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Cached, so every get() on this field returns one CommonModel for as long as this component
    // lives.
    this.commonModel =
        DoubleCheck.provider(
            CommonGroupCommonModelFactory.create(
                commonGroupModuleParam, appManagerProvider));
    // A second factory over the same module object and the same repository-manager provider; its
    // cache is separate from the common model's.
    this.groupModel =
        DoubleCheck.provider(
            CommonGroupGroupModelFactory.create(
                commonGroupModuleParam, appManagerProvider));
    // The factory gets providers rather than built objects, in the order view, error handler,
    // application, image loader, AppManager, common model, group model. The DoubleCheck wrapper
    // means every activity injected through this component receives one shared presenter.
    this.createGroupPresenter =
        DoubleCheck.provider(
                CreateGroupPresenterFactory.newInstance(
                    createGroupView,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    repositoryManagerProvider,
                    commonModel,
                    groupModel));
  }

  @Override
  public void inject(CreateGroupActivity createGroupActivity) {
    injectActivity(createGroupActivity);
  }

  @CanIgnoreReturnValue
  private CreateGroupActivity injectActivity(CreateGroupActivity createGroupActivity) {
    // The first call builds the presenter and whatever cached models it pulls in; the presenter is
    // the only member this component sets on the activity.
    BaseActivity_MembersInjector.injectMPresenter(createGroupActivity, createGroupPresenter.get());
    return createGroupActivity;
  }

  private static final class Builder implements CreateGroupComponent.Builder {
    private CreateGroupContract.CreateGroupView createGroupView;

    private AppComponent appComponent;

    @Override
    public Builder view(CreateGroupContract.CreateGroupView createGroupView) {
      // Rejects a null view at once with NullPointerException.
      this.createGroupView = Preconditions.checkNotNull(createGroupView);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CreateGroupComponent build() {
      // Throws IllegalStateException naming the unset type if view(...) or appComponent(...) was
      // skipped; the view is checked first.
      Preconditions.checkBuilderRequirement(createGroupView, CreateGroupContract.CreateGroupView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The module is always created fresh here; callers have no way to pass one in.
      return new DaggerCreateGroupComponent(
          new CommonGroupModule(), appComponent, createGroupView);
    }
  }

  /**
   * Each get() calls appComponent.repositoryManager() again with no caching, and a null result
   * throws NullPointerException carrying the message below. The four providers after this one
   * follow the same pattern for appManager(), imageLoader(), application() and rxErrorHandler().
   */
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

  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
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
