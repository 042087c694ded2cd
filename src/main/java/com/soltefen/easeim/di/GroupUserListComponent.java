/*
 * Wires up a GroupUserListActivity. The builder takes the activity's view and AppComponent, and
 * build() adds a GroupModule, from which a group model is made with the repository manager. A
 * member list feeds a member-list adapter. The adapter provider is handed both to the presenter
 * and, through injectMembers, to the activity. Both providers are DoubleCheck-scoped, so within
 * one component they resolve to the same adapter. App-wide services are not cached here and are
 * fetched from AppComponent on each request.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.EmptyGroupUserListFactory;
import com.soltefen.easeim.di.provider.GroupModule;
import com.soltefen.easeim.di.provider.GroupModuleModelFactory;
import com.soltefen.easeim.di.provider.GroupUserListAdapterFactory;
import com.soltefen.easeim.mvp.contract.GroupUserListContract;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.presenter.GroupUserListPresenter;
import com.soltefen.easeim.mvp.presenter.GroupUserListPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.GroupUserListActivity;
import com.soltefen.easeim.mvp.ui.activity.GroupUserListAdapterSetter;
import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Only builder() can create instances, because the constructor is private. Every component keeps
 * its own cached model, member list, adapter and presenter.
 */
public final class GroupUserListComponent implements GroupUserListComponent2 {

  /**
   * This field returns the exact view object set on the builder. It is consumed only by the
   * presenter.
   */
  private javax.inject.Provider<GroupUserListContract.GroupUserListContractView> view;

  private javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  private javax.inject.Provider<Application> application;

  private javax.inject.Provider<ImageLoader> imageLoader;

  private javax.inject.Provider<AppManager> appManager;

  private javax.inject.Provider<IRepositoryManager> repositoryManager;

  private javax.inject.Provider<GroupModel> groupModel;

  /**
   * This member list backs the adapter. Being scoped, it stays one instance per component.
   */
  private javax.inject.Provider<List<GroupMember>> memberList;

  /**
   * The adapter is shared. The presenter and the activity both draw from this cached provider, so
   * they hold the same adapter.
   */
  private javax.inject.Provider<GroupUserListAdapter> adapter;

  private javax.inject.Provider<GroupUserListPresenter> presenter;

  /**
   * The constructor does no work itself. initialize() links providers, and cached objects are
   * created on first get().
   */
  private GroupUserListComponent(GroupModule groupModule, AppComponent appComponent, GroupUserListContract.GroupUserListContractView view) {

    initialize(groupModule,appComponent,view);

  }

  public static GroupUserListComponent2.Builder builder() {
    return new GroupUserListComponent.Builder();
  }

  /**
   * Fields are assigned so that every factory sees providers already set above it. For example,
   * the adapter must exist before the presenter line, or the presenter would receive a null field.
   */
  private void initialize(final GroupModule groupModule,final AppComponent appComponent,final GroupUserListContract.GroupUserListContractView view){
  this.view = InstanceFactory.create(view);
  // These app-wide providers are unscoped, and each get() calls AppComponent.
  this.rxErrorHandler = new ErrorHandlerProvider(appComponent);
  this.application = new ApplicationProvider(appComponent);
  this.imageLoader = new ImageLoaderProvider(appComponent);
  this.appManager = new AppManagerProvider(appComponent);
  this.repositoryManager = new RepositoryManagerProvider(appComponent);
  // The model is built from this component's GroupModule and the repository manager, then kept by
  // DoubleCheck for reuse.
  this.groupModel = DoubleCheck.provider(GroupModuleModelFactory.create(groupModule,repositoryManager));
  this.memberList = DoubleCheck.provider(EmptyGroupUserListFactory.create());
  // The adapter is built around the scoped member list, so it always wraps the same list within
  // one component.
  this.adapter = DoubleCheck.provider(GroupUserListAdapterFactory.create(memberList));
  // The presenter is built from the view, the app-wide services, the model and the shared adapter
  // provider. It is constructed on the first presenter.get().
  this.presenter = DoubleCheck.provider(GroupUserListPresenterFactory.newInstance(this.view,
      rxErrorHandler,
      application,
      imageLoader,
      appManager,groupModel,adapter
  ));
  }

  @Override
  public void inject(GroupUserListActivity activity){
    injectMembers(activity);
  }

  @CanIgnoreReturnValue
  private GroupUserListActivity injectMembers(GroupUserListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    GroupUserListAdapterSetter.injectAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * The view and the AppComponent must both be supplied. The setters reject null with
   * NullPointerException, and build() reports an unset value with IllegalStateException.
   */
  private static final class Builder implements GroupUserListComponent2.Builder {
    private GroupUserListContract.GroupUserListContractView view;

    private AppComponent appComponent;

    @Override
    public GroupUserListComponent2.Builder appComponent(AppComponent component) {
      this.setAppComponent(component);
      return this;
    }

    @Override
    public GroupUserListComponent2.Builder view(GroupUserListContract.GroupUserListContractView view) {
      this.setView(view);
      return this;
    }

    public GroupUserListComponent.Builder setView(GroupUserListContract.GroupUserListContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public GroupUserListComponent.Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GroupUserListComponent2 build() {
      Preconditions.checkBuilderRequirement(view, GroupUserListContract.GroupUserListContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GroupUserListComponent(new GroupModule(),appComponent, view);
    }
  }

  /**
   * This adapter exposes AppComponent.repositoryManager() as a Provider. There is no caching, and
   * a null result throws a NullPointerException with the message given.
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public IRepositoryManager provideRepositoryManager() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideRepositoryManager();
    }
  }

  /**
   * The error handler is resolved from AppComponent on each get() and null-checked.
   */
  private static class ErrorHandlerProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler provideErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideErrorHandler();
    }
  }

  /**
   * The Application is taken from AppComponent anew for each request, with the same null rule.
   */
  private static class ApplicationProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideApplication();
    }
  }

  /**
   * The image loader is looked up per get(), and a null result throws.
   */
  private static class ImageLoaderProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideImageLoader();
    }
  }

  /**
   * The app manager comes from AppComponent on every call and must not be null.
   */
  private static class AppManagerProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public AppManager provideAppManager() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideAppManager();
    }
  }
}
