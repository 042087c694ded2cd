package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.a.a_2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.d_2;
import com.jess.arms.integration.h;
import com.soltefen.easeim.di.provider.EditGroupInfoGroupModelFactory;
import com.soltefen.easeim.di.provider.EditGroupInfoModule;
import com.soltefen.easeim.mvp.contract.EditGroupInfoContract;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.presenter.EditGroupInfoPresenter;
import com.soltefen.easeim.mvp.presenter.EditGroupInfoPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.EditGroupInfoActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Object graph for EditGroupInfoActivity. It holds one presenter and one GroupModel per component
 * instance, both created lazily on the first injection.
 */
public final class DaggerEditGroupInfoComponent implements EditGroupInfoComponent {
  private Provider<EditGroupInfoContract.EditGroupInfoContractView> editGroupInfoContractView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<d_2> repositoryManagerProvider;

  private Provider<h> appManagerProvider;

  private Provider<GroupModel> groupModel;

  private Provider<EditGroupInfoPresenter> editGroupInfoPresenter;

  private DaggerEditGroupInfoComponent(
      EditGroupInfoModule editGroupInfoModuleParam,
      a_2 appComponentParam,
      EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractViewParam) {

    initialize(editGroupInfoModuleParam, appComponentParam, editGroupInfoContractViewParam);
  }

  public static EditGroupInfoComponent.Builder builder() {
    return new DaggerEditGroupInfoComponent.Builder();
  }

  /**
   * Assignment order is required. The GroupModel factory keeps appManagerProvider, and the
   * presenter factory keeps the six fields above it, exactly as they are at the moment of the
   * call.
   */
  private void initialize(
      final EditGroupInfoModule editGroupInfoModuleParam,
      final a_2 appComponentParam,
      final EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractViewParam) {
    this.editGroupInfoContractView = InstanceFactory.create(editGroupInfoContractViewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Memoized so the presenter and any later reader share one GroupModel, built from the module
    // instance that build() passes in.
    this.groupModel =
        DoubleCheck.provider(
            EditGroupInfoGroupModelFactory.create(
                editGroupInfoModuleParam, appManagerProvider));
    // DoubleCheck makes repeated injections through this component return the same presenter
    // rather than a new one.
    this.editGroupInfoPresenter =
        DoubleCheck.provider(
                EditGroupInfoPresenterFactory.create(
                    editGroupInfoContractView,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    repositoryManagerProvider,
                    groupModel));
  }

  @Override
  public void inject(EditGroupInfoActivity editGroupInfoActivity) {
    injectActivity(editGroupInfoActivity);
  }

  /**
   * The return value is for chaining only; inject does not use it.
   */
  @CanIgnoreReturnValue
  private EditGroupInfoActivity injectActivity(EditGroupInfoActivity editGroupInfoActivity) {
    // This get() triggers creation of the GroupModel and the app-level lookups it needs.
    com.jess.arms.base.b_2.a(editGroupInfoActivity, editGroupInfoPresenter.get());
    return editGroupInfoActivity;
  }

  /**
   * Setters throw NullPointerException on null, so any value they store is non-null. A value that
   * was never set is caught in build().
   */
  private static final class Builder implements EditGroupInfoComponent.Builder {
    private EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractView;

    private a_2 appComponent;

    @Override
    public Builder editGroupInfoContractView(
        EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractView) {
      this.editGroupInfoContractView = Preconditions.checkNotNull(editGroupInfoContractView);
      return this;
    }

    @Override
    public Builder appComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EditGroupInfoComponent build() {
      // Throws IllegalStateException naming the missing type if the setter was never called.
      Preconditions.checkBuilderRequirement(
          editGroupInfoContractView, EditGroupInfoContract.EditGroupInfoContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, a_2.class);
      // Each build gets its own EditGroupInfoModule.
      return new DaggerEditGroupInfoComponent(
          new EditGroupInfoModule(), appComponent, editGroupInfoContractView);
    }
  }

  /**
   * Calls appComponent.c() on each get() without caching. A null result throws
   * NullPointerException with the message below, and the providers that follow behave the same
   * way.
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
