/*
 * Builds the presenter for MyFragment from two sources: a view handed in at build time, and
 * app-wide services read through an AppComponent. The Builder collects the view and the
 * AppComponent, and the constructor then calls initialize. initialize chains providers so that the
 * repository manager feeds the two models, and those models, with the app services, feed the
 * presenter. The models and the presenter are wrapped in DoubleCheck, so each is created once per
 * component and shared by every later inject call on it. inject only sets the fragment's presenter
 * field.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.FragmentModelModule;
import com.soltefen.user.di.FragmentSettingModelFactory;
import com.soltefen.user.di.FragmentUserModelFactory;
import com.soltefen.user.mvp.contract.SelectContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.MyPresenter;
import com.soltefen.user.mvp.presenter.MyPresenterFactory;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 我的模块页注入
 */
public final class DaggerMyFragmentComponent implements MyComponent {
  /**
   * Wraps the view passed to the builder, so get() hands back that same object every time.
   */
  private Provider<SelectContract.MyContractView> view;

  /**
   * This provider and the four below keep nothing of their own and call the AppComponent again on
   * each get(). Within this component, caching happens only in the DoubleCheck wrappers.
   */
  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<UserModel> userModel;

  private Provider<SettingModel> settingModel;

  /**
   * Cached presenter: the first get() builds it, and later calls return the same instance.
   */
  private Provider<MyPresenter> myPresenterProvider;

  /**
   * Private, so the only way in is builder().build(), which has already checked both arguments for
   * null.
   */
  private DaggerMyFragmentComponent(FragmentModelModule fragmentModelModuleParam, AppComponent appComponentParam, SelectContract.MyContractView myContractViewParam) {

    initialize(fragmentModelModuleParam, appComponentParam, myContractViewParam);
  }

  public static MyComponent.MyComponentBuilder builder() {
    return new DaggerMyFragmentComponent.Builder();
  }

  /**
   * Order matters because each factory receives a provider field's value as it is at that moment,
   * and a later assignment would not reach it. So repositoryManager must be set before the model
   * factories, and both models before the presenter factory. No object is built here, since
   * DoubleCheck waits for the first get().
   */
  private void initialize(final FragmentModelModule fragmentModelModuleParam, final AppComponent appComponentParam, final SelectContract.MyContractView myContractViewParam) {
    this.view = InstanceFactory.create(myContractViewParam);
    this.rxErrorHandler = new com_soltefen_user_component_MyFragmentComponent_RxErrorHandlerProvider(appComponentParam);
    this.application = new com_soltefen_user_component_MyFragmentComponent_ApplicationProvider(appComponentParam);
    this.imageLoader = new com_soltefen_user_component_MyFragmentComponent_ImageLoaderProvider(appComponentParam);
    this.appManager = new com_soltefen_user_component_MyFragmentComponent_AppManagerProvider(appComponentParam);
    this.repositoryManager = new com_soltefen_user_component_MyFragmentComponent_RepositoryManagerProvider(appComponentParam);
    // Both models share one repositoryManager provider and one module instance. DoubleCheck keeps
    // each model single for the life of this component.
    this.userModel = DoubleCheck.provider(FragmentUserModelFactory.create(fragmentModelModuleParam, repositoryManager));
    this.settingModel = DoubleCheck.provider(FragmentSettingModelFactory.create(fragmentModelModuleParam, repositoryManager));
    this.myPresenterProvider = DoubleCheck.provider(MyPresenterFactory.create(view, rxErrorHandler, application, imageLoader, appManager, userModel, settingModel));
  }

  @Override
  public void inject(MyFragment fragment) {
    injectMyFragment(fragment);
  }

  @CanIgnoreReturnValue
  private MyFragment injectMyFragment(MyFragment instance) {
    // Takes the cached presenter, so injecting two fragments with one component gives both the
    // same presenter object.
    BaseFragment_MembersInjector.injectMPresenter(instance, this.myPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MyComponent.MyComponentBuilder {
    private SelectContract.MyContractView view;

    private AppComponent appComponent;

    @Override
    public MyComponent.MyComponentBuilder view(SelectContract.MyContractView myContractViewParam) {
      // Rejects null at once with a NullPointerException instead of waiting for build().
      this.view = Preconditions.checkNotNull(myContractViewParam);
      return this;
    }

    @Override
    public MyComponent.MyComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public MyComponent build() {
      // Throws IllegalStateException naming the type if view or appComponent was never set.
      Preconditions.checkBuilderRequirement(view, SelectContract.MyContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The module needs no input, so a fresh FragmentModelModule is made each time. As a result,
      // each build() gives a new component with its own cached models and presenter.
      return new DaggerMyFragmentComponent(new FragmentModelModule(), appComponent, view);
    }
  }

  /**
   * Adapts AppComponent.rxErrorHandler() to a Provider. A null result throws NullPointerException
   * with the message below instead of being passed on. The next four nested classes repeat this
   * for application, imageLoader, repositoryManager and appManager.
   */
  private static class com_soltefen_user_component_MyFragmentComponent_RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyFragmentComponent_RxErrorHandlerProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyFragmentComponent_ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyFragmentComponent_ApplicationProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyFragmentComponent_ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyFragmentComponent_ImageLoaderProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyFragmentComponent_RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyFragmentComponent_RepositoryManagerProvider(AppComponent appComponent) {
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

  private static class com_soltefen_user_component_MyFragmentComponent_AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_soltefen_user_component_MyFragmentComponent_AppManagerProvider(AppComponent appComponent) {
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
