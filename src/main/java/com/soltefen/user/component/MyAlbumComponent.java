/*
 * Supplies MyAlbumActivity with its presenter and its edit adapter. The Builder takes the album
 * view and an AppComponent. initialize then links, in order: the app-wide services from the
 * AppComponent; three models built by AlbumModule over the shared repository manager; a picture
 * list; an adapter built from that list; and finally the presenter, which receives the view, the
 * services, the models and the adapter. Every module-built value is wrapped in DoubleCheck, so
 * within one component the adapter reached through the presenter factory and the one set on the
 * activity are the same object. inject sets the presenter first and then the adapter.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.AlbumCommonModelFactory;
import com.soltefen.user.di.AlbumEditAdapterFactory;
import com.soltefen.user.di.AlbumModule;
import com.soltefen.user.di.AlbumToolModelFactory;
import com.soltefen.user.di.AlbumUserModelFactory;
import com.soltefen.user.di.PictureListFactory;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.presenter.MyAlbumPresenter;
import com.soltefen.user.mvp.presenter.MyAlbumPresenterFactory;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivity;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivityAdapterInjector;
import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 我的相册模块注入
 */
public final class MyAlbumComponent implements MyAlbumComponent2 {
  /**
   * Returns the exact view object given to the builder on every get().
   */
  private Provider<AlbumContract.AlbumView> view;

  /**
   * This provider and the four below hold no state of their own and ask the AppComponent again on
   * each get().
   */
  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<CommonModel> commonModel;

  private Provider<ToolModel> toolModel;

  private Provider<UserModel> userModel;

  /**
   * One list per component. The adapter factory is handed this provider, so any list it pulls is
   * this same cached one.
   */
  private Provider<List<PictureBean>> pictureList;

  /**
   * Cached adapter. Both the presenter factory and injectMyAlbumActivity go through this one
   * provider, so they see the same instance.
   */
  private Provider<AlibumEditAdapter> adapter;

  private Provider<MyAlbumPresenter> myAlbumPresenterProvider;

  /**
   * Reached only from Builder.build(), after both arguments were checked for null.
   */
  private MyAlbumComponent(AlbumModule albumModuleParam, AppComponent appComponentParam, AlbumContract.AlbumView albumViewParam) {

    initialize(albumModuleParam, appComponentParam, albumViewParam);
  }

  public static MyAlbumComponent2.MyAlbumComponentBuilder builder() {
    return new MyAlbumComponent.Builder();
  }

  /**
   * The assignment order is required because each factory call takes the provider fields' current
   * values; reordering would hand it null providers. So repositoryManager must come before the
   * three model factories, pictureList before the adapter factory, and everything before the
   * presenter factory. Nothing is instantiated here; each DoubleCheck builds its value on the
   * first get().
   */
  private void initialize(final AlbumModule albumModuleParam, final AppComponent appComponentParam, final AlbumContract.AlbumView albumViewParam) {
    this.view = InstanceFactory.create(albumViewParam);
    this.rxErrorHandler = new com_soltefen_user_component_MyAlbumComponent_RxErrorHandlerProvider(appComponentParam);
    this.application = new com_soltefen_user_component_MyAlbumComponent_ApplicationProvider(appComponentParam);
    this.imageLoader = new com_soltefen_user_component_MyAlbumComponent_ImageLoaderProvider(appComponentParam);
    this.appManager = new com_soltefen_user_component_MyAlbumComponent_AppManagerProvider(appComponentParam);
    this.repositoryManager = new com_soltefen_user_component_MyAlbumComponent_RepositoryManagerProvider(appComponentParam);
    this.commonModel = DoubleCheck.provider(AlbumCommonModelFactory.create(albumModuleParam, repositoryManager));
    this.toolModel = DoubleCheck.provider(AlbumToolModelFactory.create(albumModuleParam, repositoryManager));
    this.userModel = DoubleCheck.provider(AlbumUserModelFactory.create(albumModuleParam, repositoryManager));
    // Built from the module alone, with no repository access.
    this.pictureList = DoubleCheck.provider(PictureListFactory.create(albumModuleParam));
    this.adapter = DoubleCheck.provider(AlbumEditAdapterFactory.create(albumModuleParam, pictureList));
    // The presenter factory receives providers rather than objects. The models, the list and the
    // adapter are therefore only created when the presenter is first requested or when they are
    // read directly.
    this.myAlbumPresenterProvider = DoubleCheck.provider(MyAlbumPresenterFactory.create(view, rxErrorHandler, application, imageLoader, appManager, commonModel, toolModel, userModel, adapter));
  }

  @Override
  public void inject(MyAlbumActivity activity) {
    injectMyAlbumActivity(activity);
  }

  @CanIgnoreReturnValue
  private MyAlbumActivity injectMyAlbumActivity(MyAlbumActivity instance) {
    // The presenter is injected before the adapter. Both come from cached providers, so repeated
    // inject calls on one component reuse the same presenter and adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, this.myAlbumPresenterProvider.get());
    MyAlbumActivityAdapterInjector.injectAdapter(instance, this.adapter.get());
    return instance;
  }

  private static final class Builder implements MyAlbumComponent2.MyAlbumComponentBuilder {
    private AlbumContract.AlbumView view;

    private AppComponent appComponent;

    @Override
    public MyAlbumComponent2.MyAlbumComponentBuilder view(AlbumContract.AlbumView albumViewParam) {
      // A null view is rejected here with a NullPointerException, before build() runs.
      this.view = Preconditions.checkNotNull(albumViewParam);
      return this;
    }

    @Override
    public MyAlbumComponent2.MyAlbumComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public MyAlbumComponent2 build() {
      // build() fails with IllegalStateException naming the missing type if either setter was
      // skipped.
      Preconditions.checkBuilderRequirement(view, AlbumContract.AlbumView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new AlbumModule is made on each build, so two components never share models, list or
      // adapter.
      return new MyAlbumComponent(new AlbumModule(), appComponent, view);
    }
  }

  /**
   * Turns AppComponent.rxErrorHandler() into a Provider and throws NullPointerException with the
   * given message if it returns null. The next four classes repeat this for application,
   * imageLoader, repositoryManager and appManager.
   */
  private static class com_soltefen_user_component_MyAlbumComponent_RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyAlbumComponent_RxErrorHandlerProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyAlbumComponent_ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyAlbumComponent_ApplicationProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyAlbumComponent_ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyAlbumComponent_ImageLoaderProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyAlbumComponent_RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyAlbumComponent_RepositoryManagerProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyAlbumComponent_AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyAlbumComponent_AppManagerProvider(AppComponent appComponent) {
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
