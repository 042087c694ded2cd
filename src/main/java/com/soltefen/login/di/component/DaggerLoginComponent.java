/*
 * Builds the object graph behind LoginComponent with Dagger's runtime helpers. The builder
 * collects the view and the app-wide AppComponent, and initialize wraps each dependency in a
 * provider. The inject methods then hand each screen the shared LoginPresenter. LoginModel,
 * CommonModel and the presenter are wrapped in DoubleCheck, so each is created on its first get
 * and reused for the life of this component instance. The other providers ask the AppComponent
 * again on every get.
 */
package com.soltefen.login.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.login.di.model.CommonModelFactory;
import com.soltefen.login.di.model.LoginModelFactory;
import com.soltefen.login.di.model.LoginModelModule;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.model.LoginModel;
import com.soltefen.login.mvp.presenter.LoginPresenter;
import com.soltefen.login.mvp.presenter.LoginPresenter_Factory;
import com.soltefen.login.mvp.ui.activity.AccountLoginActivity;
import com.soltefen.login.mvp.ui.activity.EnterVerifyCodeActivity;
import com.soltefen.login.mvp.ui.activity.LoginActivity;
import com.soltefen.login.mvp.ui.activity.LoginActivity_MembersInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Object graph for the three login screens: one presenter, LoginModel and CommonModel per
 * component instance.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * The view given to the builder, wrapped as a fixed-instance provider so the presenter factory
   * can take it like any other dependency.
   */
  private Provider<LoginContract.LoginView> loginView;

  /**
   * This provider and the four after it delegate to the AppComponent on each get. A null result
   * throws NullPointerException (see the provider classes below).
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Both models are built from the same repository manager provider, and each is made at most once
   * per component.
   */
  private Provider<LoginModel> loginModel;

  private Provider<CommonModel> commonModel;

  private Provider<LoginPresenter> loginPresenter;

  private DaggerLoginComponent(LoginModelModule loginModelModuleParam,
      AppComponent appComponentParam, LoginContract.LoginView loginViewParam) {
    initialize(loginModelModuleParam, appComponentParam, loginViewParam);
  }

  public static LoginComponent.Builder builder() {
    return new DaggerLoginComponent.Builder();
  }

  /**
   * Order matters: each provider must exist before a provider built from it. The repository
   * manager comes before the models, and both models come before the presenter factory.
   * DoubleCheck is lazy, so the models and presenter are made on the first loginPresenter.get(),
   * not here.
   */
  private void initialize(final LoginModelModule loginModelModuleParam,
      final AppComponent appComponentParam, final LoginContract.LoginView loginViewParam) {
    this.loginView = InstanceFactory.create(loginViewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.loginModel = DoubleCheck.provider(
        LoginModelFactory.create(loginModelModuleParam, repositoryManagerProvider));
    this.commonModel = DoubleCheck.provider(
        CommonModelFactory.create(loginModelModuleParam, repositoryManagerProvider));
    // The arguments must match LoginPresenter_Factory.create's parameter order; note that
    // commonModel comes before loginModel.
    this.loginPresenter = DoubleCheck.provider(
        LoginPresenter_Factory.create(loginView, rxErrorHandlerProvider, applicationProvider,
            imageLoaderProvider, appManagerProvider, commonModel, loginModel));
  }

  @Override
  public void inject(LoginActivity activity) {
    // LoginActivity also receives the AppManager. AccountLoginActivity and EnterVerifyCodeActivity
    // get only the presenter.
    injectLoginActivity(activity);
  }

  @Override
  public void inject(AccountLoginActivity activity) {
    // The presenter is scoped, so every screen injected from one component instance gets the same
    // presenter. That presenter was built for the single view passed to the builder.
    BaseActivity_MembersInjector.injectMPresenter(activity, loginPresenter.get());
  }

  @Override
  public void inject(EnterVerifyCodeActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, loginPresenter.get());
  }

  /**
   * Sets the presenter first, then the AppManager; inject ignores the returned instance.
   */
  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenter.get());
    LoginActivity_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once. build then checks that both setters were called, so a
   * missing call fails there with IllegalStateException.
   */
  private static final class Builder implements LoginComponent.Builder {
    private LoginContract.LoginView loginView;

    private AppComponent appComponent;

    @Override
    public Builder activity(LoginContract.LoginView view) {
      this.loginView = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginView, LoginContract.LoginView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new LoginModelModule is created on each build, so components never share a module
      // instance.
      return new DaggerLoginComponent(new LoginModelModule(), appComponent, loginView);
    }
  }

  /**
   * Looks up the error handler on the AppComponent at every get instead of caching it. A null
   * result raises NullPointerException with the message below.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The repository manager is the one dependency that both models are built from.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
