package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.a.a_2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.d_2;
import com.jess.arms.integration.h;
import com.soltefen.easeim.di.provider.CommonGroupModule;
import com.soltefen.easeim.di.provider.CommonModelFactory;
import com.soltefen.easeim.di.provider.GroupModelFactory;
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

/**
 * Object graph for CreateGroupActivity. The presenter, CommonModel and GroupModel are memoized per
 * component instance, so one component yields exactly one of each.
 */
public final class DaggerCreateGroupComponent implements CreateGroupComponent {
  private Provider<CreateGroupContract.CreateGroupView> createGroupView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<d_2> repositoryManagerProvider;

  private Provider<h> appManagerProvider;

  private Provider<CommonModel> commonModel;

  private Provider<GroupModel> groupModel;

  private Provider<CreateGroupPresenter> createGroupPresenter;

  private DaggerCreateGroupComponent(
      CommonGroupModule commonGroupModuleParam,
      a_2 appComponentParam,
      CreateGroupContract.CreateGroupView createGroupViewParam) {

    initialize(commonGroupModuleParam, appComponentParam, createGroupViewParam);
  }

  public static CreateGroupComponent.Builder builder() {
    return new DaggerCreateGroupComponent.Builder();
  }

  /**
   * Providers are assigned before the factories that take them, because create() stores the
   * provider object it receives. A field that is still null at that point would stay null inside
   * the factory.
   */
  private void initialize(
      final CommonGroupModule commonGroupModuleParam,
      final a_2 appComponentParam,
      final CreateGroupContract.CreateGroupView createGroupViewParam) {
    this.createGroupView = InstanceFactory.create(createGroupViewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Both models come from the same CommonGroupModule and appManagerProvider. DoubleCheck creates
    // each at most once, on the first get(), even if several threads ask at the same time.
    this.commonModel =
        DoubleCheck.provider(
            CommonModelFactory.create(
                commonGroupModuleParam, appManagerProvider));
    this.groupModel =
        DoubleCheck.provider(
            GroupModelFactory.create(
                commonGroupModuleParam, appManagerProvider));
    // The presenter and, through it, both models are created only when injectActivity first calls
    // get().
    this.createGroupPresenter =
        DoubleCheck.provider(
                CreateGroupPresenterFactory.create(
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

  /**
   * The return value exists for chaining only; inject ignores it.
   */
  @CanIgnoreReturnValue
  private CreateGroupActivity injectActivity(CreateGroupActivity createGroupActivity) {
    // Repeated injection through the same component reuses the presenter built on the first call.
    com.jess.arms.base.b_2.a(createGroupActivity, createGroupPresenter.get());
    return createGroupActivity;
  }

  /**
   * Both setters must be called before build(). A null argument throws NullPointerException
   * immediately, and a missing call makes build() throw IllegalStateException.
   */
  private static final class Builder implements CreateGroupComponent.Builder {
    private CreateGroupContract.CreateGroupView createGroupView;

    private a_2 appComponent;

    @Override
    public Builder createGroupView(CreateGroupContract.CreateGroupView createGroupView) {
      this.createGroupView = Preconditions.checkNotNull(createGroupView);
      return this;
    }

    @Override
    public Builder appComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CreateGroupComponent build() {
      Preconditions.checkBuilderRequirement(createGroupView, CreateGroupContract.CreateGroupView.class);
      Preconditions.checkBuilderRequirement(appComponent, a_2.class);
      // Each built component gets its own CommonGroupModule.
      return new DaggerCreateGroupComponent(
          new CommonGroupModule(), appComponent, createGroupView);
    }
  }

  /**
   * This and the four providers below forward to appComponent on every get() and never cache. If
   * the app component returns null, they throw NullPointerException.
   */
  private static class AppManagerProvider implements Provider<h> {
    private final a_2 appComponent;

    AppManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public h get() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<d_2> {
    private final a_2 appComponent;

    RepositoryManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d_2 get() {
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final a_2 appComponent;

    RxErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
