/*
 * Wires up a GroupInfoActivity. The builder collects the activity's view and the app-wide
 * AppComponent, and build() creates the component. initialize() then links a chain of providers,
 * and inject() pulls a presenter and a user-avatar adapter out of that chain into the activity.
 * App-wide services such as the error handler, Application, image loader, app manager and
 * repository manager are fetched from AppComponent on every request. The model, presenter, user
 * list and adapter are wrapped in DoubleCheck, so each is created once per component instance.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.GroupInfoAdapterModule;
import com.soltefen.easeim.di.provider.GroupInfoModule;
import com.soltefen.easeim.di.provider.GroupModelModule;
import com.soltefen.easeim.di.provider.UserAvatarListModule;
import com.soltefen.easeim.mvp.contract.GroupInfoContract;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.presenter.GroupInfoPresenter;
import com.soltefen.easeim.mvp.presenter.GroupInfoPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.GroupInfoActivity;
import com.soltefen.easeim.mvp.ui.activity.GroupInfoAdapterSetter;
import com.soltefen.easeim.mvp.ui.adapter.UserAvatarListAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Instances come only from builder().build(), because the constructor is private. Each instance
 * owns its own scoped objects, so two components never share a presenter or adapter.
 */
public final class GroupInfoComponent implements GroupInfoComponent2 {
  /**
   * An InstanceFactory returns the very object the builder received on every get(); the presenter
   * is its only consumer here.
   */
  private javax.inject.Provider<GroupInfoContract.GroupInfoContractView> view;

  private javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  private javax.inject.Provider<Application> application;

  private javax.inject.Provider<ImageLoader> imageLoader;

  private javax.inject.Provider<AppManager> appManager;

  private javax.inject.Provider<IRepositoryManager> repositoryManager;

  /**
   * This provider is scoped. The first get() builds the model from the module and the repository
   * manager, and later calls return that same model.
   */
  private javax.inject.Provider<GroupModel> groupModel;

  private javax.inject.Provider<GroupInfoPresenter> presenter;

  /**
   * This list backs the adapter. It is scoped, so the adapter is always built around one list
   * instance per component.
   */
  private javax.inject.Provider<List<UserInfo>> userList;

  private javax.inject.Provider<UserAvatarListAdapter> adapter;

  /**
   * All wiring is delegated to initialize(). The DoubleCheck-wrapped providers only create their
   * objects on their first get(), which happens during inject().
   */
  private GroupInfoComponent(GroupInfoModule groupInfoModule, AppComponent appComponent, GroupInfoContract.GroupInfoContractView view) {

    initialize(groupInfoModule,appComponent,view);

  }

  public static GroupInfoComponent2.Builder builder() {
    return new GroupInfoComponent.Builder();
  }

  /**
   * Order matters here, because each factory receives the provider fields already assigned above
   * it. Moving the presenter line above the groupModel line would hand the presenter factory a
   * null field instead of the model's provider.
   */
  private void initialize(final GroupInfoModule groupInfoModule,final AppComponent appComponent,final GroupInfoContract.GroupInfoContractView view){
  this.view = InstanceFactory.create(view);
  // These five app-wide providers are not scoped here. Each get() asks AppComponent again, so any
  // caching is up to AppComponent.
  this.rxErrorHandler = new ErrorHandlerProvider(appComponent);
  this.application = new ApplicationProvider(appComponent);
  this.imageLoader = new ImageLoaderProvider(appComponent);
  this.appManager = new AppManagerProvider(appComponent);
  this.repositoryManager = new RepositoryManagerProvider(appComponent);
  this.groupModel = DoubleCheck.provider(GroupModelModule.provideGroupModel(groupInfoModule,repositoryManager));
  // The presenter needs the view, the app-wide services and the scoped model. All of them are
  // resolved, or taken from cache, when the presenter is first requested.
  this.presenter = DoubleCheck.provider(GroupInfoPresenterFactory.newInstance(
      this.view,rxErrorHandler,
      application,
      imageLoader,
      appManager,groupModel
  ));
  // The user list and the adapter are not passed to the presenter. The adapter reaches only the
  // activity, through injectMembers.
  this.userList = DoubleCheck.provider(UserAvatarListModule.provideUserAvatarList());
  this.adapter = DoubleCheck.provider(GroupInfoAdapterModule.provideUserAvatarListAdapter(userList));
  }

  @Override
  public void inject(GroupInfoActivity activity){
    injectMembers(activity);
  }

  @CanIgnoreReturnValue
  private GroupInfoActivity injectMembers(GroupInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    GroupInfoAdapterSetter.injectAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * Both view and appComponent are required. The setters throw NullPointerException at once on
   * null. build() throws IllegalStateException for a value that was never set, for example
   * builder().view(v).build() without an appComponent call.
   */
  private static final class Builder implements GroupInfoComponent2.Builder {
    private GroupInfoContract.GroupInfoContractView view;

    private AppComponent appComponent;

    @Override
    public GroupInfoComponent2.Builder appComponent(AppComponent component) {
      this.setAppComponent(component);
      return this;
    }

    @Override
    public GroupInfoComponent2.Builder view(GroupInfoContract.GroupInfoContractView view) {
      this.setView(view);
      return this;
    }

    public GroupInfoComponent.Builder setView(GroupInfoContract.GroupInfoContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public GroupInfoComponent.Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GroupInfoComponent2 build() {
      Preconditions.checkBuilderRequirement(view, GroupInfoContract.GroupInfoContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GroupInfoComponent(new GroupInfoModule(),appComponent, view);
    }
  }

  /**
   * This class adapts AppComponent.appManager() to a Provider. Nothing is cached, and a null
   * result becomes a NullPointerException carrying the given message.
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

  /**
   * The same pattern applies to the error handler: it is fetched from AppComponent on every get()
   * and rejected if null.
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
   * The Application is fetched anew from AppComponent on each get(). A null result throws instead
   * of being passed on to the presenter.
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
   * The image loader is looked up in AppComponent per call, with the same null check as the other
   * adapters.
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
   * The repository manager is read from AppComponent on each get(). It feeds the model provider,
   * which calls this only once because it is scoped.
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
}
