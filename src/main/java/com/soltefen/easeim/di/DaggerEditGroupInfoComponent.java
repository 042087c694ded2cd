/*
 * Assembles the dependencies for the group-info editing activity. A builder takes the activity's
 * view and the shared AppComponent, construction wires providers, and inject() sets the activity's
 * presenter. Five nested providers call back into the AppComponent on every get() and reject null.
 * The group model and presenter are wrapped in DoubleCheck, so each is made once on first use and
 * shared by later injections through this component. The group model is the only model here,
 * produced from an EditGroupInfoModule that the builder creates itself.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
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
import com.jess.arms.base.BaseActivity_MembersInjector;

public final class DaggerEditGroupInfoComponent implements EditGroupInfoComponent {
  /**
   * Wraps the view from the builder, already checked for null; every get() hands back that object.
   */
  private Provider<EditGroupInfoContract.EditGroupInfoContractView> editGroupInfoContractView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Returns appComponent.appManager() as an AppManager; it is passed to the presenter factory in
   * the fifth position.
   */
  private Provider<AppManager> repositoryManagerProvider;

  /**
   * Returns appComponent.repositoryManager(); the group model factory is built on this provider.
   */
  private Provider<IRepositoryManager> appManagerProvider;

  private Provider<GroupModel> groupModel;

  private Provider<EditGroupInfoPresenter> editGroupInfoPresenter;

  private DaggerEditGroupInfoComponent(
      EditGroupInfoModule editGroupInfoModuleParam,
      AppComponent appComponentParam,
      EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractViewParam) {

    // Construction only assigns providers; nothing wrapped in DoubleCheck is built until its first
    // get().
    initialize(editGroupInfoModuleParam, appComponentParam, editGroupInfoContractViewParam);
  }

  /**
   * Callers must set both view(...) and appComponent(...) before build(), which throws otherwise.
   */
  public static EditGroupInfoComponent.Builder builder() {
    return new DaggerEditGroupInfoComponent.Builder();
  }

  private void initialize(
      final EditGroupInfoModule editGroupInfoModuleParam,
      final AppComponent appComponentParam,
      final EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractViewParam) {
    // These assignments precede the factory calls because each factory receives the field values
    // current at the time of the call; a reordered line would give a factory a null provider.
    this.editGroupInfoContractView = InstanceFactory.create(editGroupInfoContractViewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Cached, so one GroupModel is returned by every get() on this field through this component.
    this.groupModel =
        DoubleCheck.provider(
            EditGroupInfoGroupModelFactory.create(
                editGroupInfoModuleParam, appManagerProvider));
    // The factory receives six providers in the order view, error handler, application, image
    // loader, AppManager, group model. The cache means repeated injections through this component
    // share one presenter.
    this.editGroupInfoPresenter =
        DoubleCheck.provider(
                EditGroupInfoPresenterFactory.newInstance(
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

  @CanIgnoreReturnValue
  private EditGroupInfoActivity injectActivity(EditGroupInfoActivity editGroupInfoActivity) {
    // The first call builds the presenter and, through it, the cached group model; the presenter
    // is the only member this component sets.
    BaseActivity_MembersInjector.injectMPresenter(editGroupInfoActivity, editGroupInfoPresenter.get());
    return editGroupInfoActivity;
  }

  private static final class Builder implements EditGroupInfoComponent.Builder {
    private EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractView;

    private AppComponent appComponent;

    @Override
    public Builder view(
        EditGroupInfoContract.EditGroupInfoContractView editGroupInfoContractView) {
      // A null view throws NullPointerException here instead of surfacing later in build().
      this.editGroupInfoContractView = Preconditions.checkNotNull(editGroupInfoContractView);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EditGroupInfoComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was never called; the
      // view is checked before the AppComponent.
      Preconditions.checkBuilderRequirement(
          editGroupInfoContractView, EditGroupInfoContract.EditGroupInfoContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The module is always created inside build(), so callers cannot substitute one.
      return new DaggerEditGroupInfoComponent(
          new EditGroupInfoModule(), appComponent, editGroupInfoContractView);
    }
  }

  /**
   * Calls appComponent.repositoryManager() on each get() without caching. A null result throws
   * NullPointerException with the message below, and the providers that follow behave the same
   * way.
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
