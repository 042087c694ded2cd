/*
 * Supplies MyTeamActivity with its presenter and a member list adapter. After the Builder has
 * checked the team view and the AppComponent, initialize links the following: the app-wide
 * services; a user model made by MemberListModule over the repository manager; a member list made
 * without the module; an adapter built from that list; and the presenter, fed with the services,
 * the model and the adapter. The model, list, adapter and presenter are each wrapped in
 * DoubleCheck, so one component keeps exactly one of each. The presenter factory and the activity
 * therefore resolve the same adapter.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.EmptyMemberListProviderFactory;
import com.soltefen.user.di.MemberListAdapterProviderFactory;
import com.soltefen.user.di.MemberListModule;
import com.soltefen.user.di.MemberListUserModelFactory;
import com.soltefen.user.mvp.contract.TeamContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.MyTeamPresenter;
import com.soltefen.user.mvp.presenter.MyTeamPresenterFactory;
import com.soltefen.user.mvp.ui.activity.MyTeamActivity;
import com.soltefen.user.mvp.ui.activity.MyTeamActivityAdapterInjector;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 我的团队页注入器
 */
public final class MyTeamComponent implements MyTeamComponent2 {
  /**
   * Always returns the view passed to the builder.
   */
  private Provider<TeamContract.View> view;

  /**
   * Not cached here: each get() calls the AppComponent again, as do the next four providers.
   */
  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<UserModel> userModel;

  /**
   * Used only by the adapter factory; the presenter factory is never given the list directly.
   */
  private Provider<List<UserInfo>> memberList;

  /**
   * The one adapter per component. The presenter factory and injectMyTeamActivity both go through
   * this provider.
   */
  private Provider<MemberListAdapter> memberAdapter;

  private Provider<MyTeamPresenter> myTeamPresenterProvider;

  /**
   * Only Builder.build() calls this, with both arguments already checked for null.
   */
  private MyTeamComponent(MemberListModule memberListModuleParam, AppComponent appComponentParam, TeamContract.View myTeamContractViewParam) {

    initialize(memberListModuleParam, appComponentParam, myTeamContractViewParam);
  }

  public static MyTeamComponent2.MyTeamComponentBuilder builder() {
    return new MyTeamComponent.Builder();
  }

  /**
   * Each factory call takes the field values current at that moment, so a provider must be
   * assigned before anything that depends on it. That means repositoryManager before userModel,
   * memberList before memberAdapter, and all of them before the presenter. Nothing is instantiated
   * yet, because DoubleCheck defers each build to its first get().
   */
  private void initialize(final MemberListModule memberListModuleParam, final AppComponent appComponentParam, final TeamContract.View myTeamContractViewParam) {
    this.view = InstanceFactory.create(myTeamContractViewParam);
    this.rxErrorHandler = new com_soltefen_user_component_MyTeamComponent_RxErrorHandlerProvider(appComponentParam);
    this.application = new com_soltefen_user_component_MyTeamComponent_ApplicationProvider(appComponentParam);
    this.imageLoader = new com_soltefen_user_component_MyTeamComponent_ImageLoaderProvider(appComponentParam);
    this.appManager = new com_soltefen_user_component_MyTeamComponent_AppManagerProvider(appComponentParam);
    this.repositoryManager = new com_soltefen_user_component_MyTeamComponent_RepositoryManagerProvider(appComponentParam);
    this.userModel = DoubleCheck.provider(MemberListUserModelFactory.create(memberListModuleParam, repositoryManager));
    // Unlike userModel, this factory takes no module and no other provider.
    this.memberList = DoubleCheck.provider(EmptyMemberListProviderFactory.create());
    this.memberAdapter = DoubleCheck.provider(MemberListAdapterProviderFactory.create(memberList));
    this.myTeamPresenterProvider = DoubleCheck.provider(MyTeamPresenterFactory.create(view, rxErrorHandler, application, imageLoader, appManager, userModel, memberAdapter));
  }

  @Override
  public void inject(MyTeamActivity activity) {
    injectMyTeamActivity(activity);
  }

  @CanIgnoreReturnValue
  private MyTeamActivity injectMyTeamActivity(MyTeamActivity instance) {
    // Sets the presenter first, then the adapter. A second inject call on the same component gets
    // the same two objects.
    BaseActivity_MembersInjector.injectMPresenter(instance, this.myTeamPresenterProvider.get());
    MyTeamActivityAdapterInjector.injectAdapter(instance, this.memberAdapter.get());
    return instance;
  }

  private static final class Builder implements MyTeamComponent2.MyTeamComponentBuilder {
    private TeamContract.View view;

    private AppComponent appComponent;

    @Override
    public MyTeamComponent2.MyTeamComponentBuilder view(TeamContract.View myTeamContractViewParam) {
      // A null view fails here with NullPointerException, before build() is reached.
      this.view = Preconditions.checkNotNull(myTeamContractViewParam);
      return this;
    }

    @Override
    public MyTeamComponent2.MyTeamComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public MyTeamComponent2 build() {
      // If a setter was never called, build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, TeamContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new MemberListModule per build means separate components share no cached model, list,
      // adapter or presenter.
      return new MyTeamComponent(new MemberListModule(), appComponent, view);
    }
  }

  /**
   * Provider over AppComponent.rxErrorHandler() that converts a null result into a
   * NullPointerException carrying the message. The classes below do the same for application,
   * imageLoader, repositoryManager and appManager.
   */
  private static class com_soltefen_user_component_MyTeamComponent_RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyTeamComponent_RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return getRxErrorHandler();
    }

    public RxErrorHandler getRxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyTeamComponent_ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyTeamComponent_ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return getApplication();
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyTeamComponent_ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyTeamComponent_ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return getImageLoader();
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyTeamComponent_RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyTeamComponent_RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return getRepositoryManager();
    }

    public IRepositoryManager getRepositoryManager() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_soltefen_user_component_MyTeamComponent_AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyTeamComponent_AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return getAppManager();
    }

    public AppManager getAppManager() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
