/*
 * Wires the register and forgot-password screens by hand. The builder takes the view and
 * AppComponent, the constructor assembles the providers, and each inject call sets the shared
 * RegisterPresenter. The models and presenter are wrapped in DoubleCheck and made once on first
 * use. App-level objects are fetched from the AppComponent through method references on every get.
 */
package com.soltefen.login.di.component;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.login.di.model.CommonModelFactoryAlt;
import com.soltefen.login.di.model.LoginModelFactoryAlt;
import com.soltefen.login.di.model.LoginModelModuleAlt;
import com.soltefen.login.mvp.contract.RegisterContract;
import com.soltefen.login.mvp.model.LoginModel;
import com.soltefen.login.mvp.presenter.RegisterPresenter;
import com.soltefen.login.mvp.presenter.RegisterPresenterFactory;
import com.soltefen.login.mvp.ui.activity.ForgotPasswordActivity;
import com.soltefen.login.mvp.ui.activity.RegisterActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * Wires the register and forgot-password screens: one RegisterPresenter, LoginModel and
 * CommonModel per component instance.
 */
public final class RegisterComponent {
  /**
   * The only state kept; every other object lives inside this provider chain.
   */
  private final Provider<RegisterPresenter> presenter;

  private RegisterComponent(LoginModelModuleAlt module, AppComponent appComponent,
      RegisterContract.RegisterView view) {
    // A method reference makes a provider that calls the AppComponent on each get, with no null
    // check. A null result reaches the models or presenter unchanged.
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    Provider<LoginModel> loginModel = DoubleCheck.provider(LoginModelFactoryAlt.create(module, repositoryManager));
    Provider<CommonModel> commonModel = DoubleCheck.provider(CommonModelFactoryAlt.create(module, repositoryManager));
    Provider<Application> application = appComponent::application;
    Provider<ImageLoader> imageLoader = appComponent::imageLoader;
    Provider<AppManager> appManager = appComponent::appManager;
    // The arguments must match RegisterPresenterFactory.create's parameter order. The view is
    // wrapped as a fixed instance.
    this.presenter = DoubleCheck.provider(RegisterPresenterFactory.create(InstanceFactory.create(view),
        appComponent::rxErrorHandler, application, imageLoader, appManager, commonModel, loginModel));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(RegisterActivity activity) {
    // RegisterActivity and ForgotPasswordActivity injected from one instance share the same
    // presenter. It was built for the single view given to the builder.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenter.get());
  }

  public void inject(ForgotPasswordActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenter.get());
  }

  public static final class Builder {
    private RegisterContract.RegisterView view;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(RegisterContract.RegisterView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Both setters are required. A missing call fails here with IllegalStateException, and a null
     * argument already failed in its setter.
     */
    public RegisterComponent build() {
      Preconditions.checkBuilderRequirement(view, RegisterContract.RegisterView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RegisterComponent(new LoginModelModuleAlt(), appComponent, view);
    }
  }
}
