/*
 * Wires up a GroupListActivity. It combines app-wide services taken from AppComponent with objects
 * built from a GroupListModule: a group model, a conversation model, a conversation list and an
 * adapter over that list. Unlike the group-info wiring, the presenter here also receives the
 * adapter provider. Because that provider is scoped, the adapter given to the presenter and the
 * one injected into the activity are the same object for the life of the component. initialize()
 * assigns providers strictly in dependency order, and inject() then resolves the whole graph on
 * its first get() calls.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.hyphenate.chat.EMConversation;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.ConversationListAdapterFactory;
import com.soltefen.easeim.di.provider.ConversationModelFactory;
import com.soltefen.easeim.di.provider.EmptyEmConversationListFactory;
import com.soltefen.easeim.di.provider.GroupListModule;
import com.soltefen.easeim.di.provider.GroupModelFactory;
import com.soltefen.easeim.mvp.contract.GroupListContract;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.presenter.GroupListPresenter;
import com.soltefen.easeim.mvp.presenter.GroupListPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.GroupListActivity;
import com.soltefen.easeim.mvp.ui.activity.GroupListAdapterSetter;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The constructor is private, so instances are obtained only through builder(). Each built
 * component holds its own models, list, adapter and presenter.
 */
public final class GroupListComponent implements GroupListComponent2 {

  /**
   * This provider returns the builder's view on every get(). It is passed only to the presenter.
   */
  private javax.inject.Provider<GroupListContract.GroupListContractView> view;

  private javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  private javax.inject.Provider<Application> application;

  private javax.inject.Provider<ImageLoader> imageLoader;

  private javax.inject.Provider<AppManager> appManager;

  private javax.inject.Provider<IRepositoryManager> repositoryManager;

  private javax.inject.Provider<GroupModel> groupModel;

  /**
   * This field is scoped like groupModel. Both models are made from the same GroupListModule
   * instance and repository manager, and each is cached after its first get().
   */
  private javax.inject.Provider<ConversationModel> conversationModel;

  /**
   * This is the list the adapter displays. Caching it keeps one list instance behind the adapter
   * within this component.
   */
  private javax.inject.Provider<List<EMConversation>> conversationList;

  /**
   * The adapter is shared by the presenter and the activity. Since it is cached, both see one
   * object, so list changes made through the presenter's adapter reach the activity's adapter.
   */
  private javax.inject.Provider<ConversationListAdapter> adapter;

  private javax.inject.Provider<GroupListPresenter> presenter;

  /**
   * Construction only wires providers. Objects behind the DoubleCheck wrappers are created on
   * their first get().
   */
  private GroupListComponent(GroupListModule groupListModule, AppComponent appComponent, GroupListContract.GroupListContractView view) {

    initialize(groupListModule,appComponent,view);

  }

  public static GroupListComponent2.Builder builder() {
    return new GroupListComponent.Builder();
  }

  /**
   * Each line uses providers assigned earlier, and the sequence runs repository manager, models,
   * list, adapter, presenter. Putting the presenter line before the adapter line would pass it a
   * null field instead of the adapter's provider.
   */
  private void initialize(final GroupListModule groupListModule,final AppComponent appComponent,final GroupListContract.GroupListContractView view){
  this.view = InstanceFactory.create(view);
  // These five app-wide providers are unscoped. Every get() calls AppComponent again.
  this.rxErrorHandler = new ErrorHandlerProvider(appComponent);
  this.application = new ApplicationProvider(appComponent);
  this.imageLoader = new ImageLoaderProvider(appComponent);
  this.appManager = new AppManagerProvider(appComponent);
  this.repositoryManager = new RepositoryManagerProvider(appComponent);
  this.groupModel = DoubleCheck.provider(GroupModelFactory.create(groupListModule,repositoryManager));
  this.conversationModel = DoubleCheck.provider(ConversationModelFactory.create(groupListModule,repositoryManager));
  // The list factory takes no inputs, so this line could move. It still has to stay above the
  // adapter, which is built around it.
  this.conversationList = DoubleCheck.provider(EmptyEmConversationListFactory.create());
  this.adapter = DoubleCheck.provider(ConversationListAdapterFactory.create(conversationList));
  // The presenter takes eight providers. The models and adapter are scoped, so the presenter gets
  // the same instances the activity later does.
  this.presenter = DoubleCheck.provider(GroupListPresenterFactory.newInstance(this.view,rxErrorHandler,
      application,
      imageLoader,
      appManager,groupModel,conversationModel,adapter
  ));
  }

  @Override
  public void inject(GroupListActivity activity){
    injectMembers(activity);
  }

  @CanIgnoreReturnValue
  private GroupListActivity injectMembers(GroupListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    GroupListAdapterSetter.injectAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * Both view and appComponent are required before build(). Null passed to either setter fails
   * immediately with NullPointerException, and a missing value fails in build() with
   * IllegalStateException.
   */
  private static final class Builder implements GroupListComponent2.Builder {
    private GroupListContract.GroupListContractView view;

    private AppComponent appComponent;

    @Override
    public GroupListComponent2.Builder appComponent(AppComponent component) {
      this.setAppComponent(component);
      return this;
    }

    @Override
    public GroupListComponent2.Builder view(GroupListContract.GroupListContractView view) {
      this.setView(view);
      return this;
    }

    public GroupListComponent.Builder setView(GroupListContract.GroupListContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public GroupListComponent.Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GroupListComponent2 build() {
      Preconditions.checkBuilderRequirement(view, GroupListContract.GroupListContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GroupListComponent(new GroupListModule(),appComponent, view);
    }
  }

  /**
   * This class wraps AppComponent.application() as a Provider without caching. A null from
   * AppComponent is turned into a NullPointerException with the message shown.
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
   * The error handler is read from AppComponent on each get() and checked for null.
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
   * The image loader is looked up anew per get(), with the same null check.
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
   * The repository manager is fetched per call. It is used by both model providers, but each of
   * them reads it once thanks to DoubleCheck.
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
   * The app manager is supplied from AppComponent on every get(), and a null result throws.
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
