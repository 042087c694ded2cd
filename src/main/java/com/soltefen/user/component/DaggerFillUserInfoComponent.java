/*
 * Builds and wires the objects for the fill-user-info activity. The Builder takes the AppComponent
 * and a view typed as FillUserInfoModel, and build() adds a fresh UserModule2. initialize()
 * derives three models from that module: common, tool and user. All three share one
 * repository-manager provider, which reads from the AppComponent on each call. The presenter
 * combines the view, four app-wide services and the three models. Each model and the presenter is
 * wrapped in DoubleCheck, so each is created at most once per component, and inject() places that
 * presenter into the activity.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.component.FillUserInfoComponent.FillUserInfoComponentBuilder;
import com.soltefen.user.di.CommonModelFactory3;
import com.soltefen.user.di.ToolModelFactory2;
import com.soltefen.user.di.UserModelFactory;
import com.soltefen.user.di.UserModule2;
import com.soltefen.user.mvp.contract.AddressContract.FillUserInfoModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.FillUserInfoPresenter;
import com.soltefen.user.mvp.presenter.FillUserInfoPresenterFactory;
import com.soltefen.user.mvp.ui.activity.FillUserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One instance owns one set of cached models and one cached presenter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFillUserInfoComponent implements FillUserInfoComponent {
  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  // Each of the three model providers is cached separately, giving three independent objects built
  // from the same repository manager.
  private Provider<CommonModel> commonModel;

  private Provider<ToolModel> toolModel;

  private Provider<UserModel> userModel;

  // Despite its type name, this is the screen's view as passed to Builder.view, returned unchanged
  // by every get().
  private Provider<FillUserInfoModel> view;

  private Provider<FillUserInfoPresenter> presenter;

  // Only Builder.build() calls this, after null and presence checks, passing a newly created
  // UserModule2.
  private DaggerFillUserInfoComponent(UserModule2 userModule2Param, AppComponent appComponentParam,
      FillUserInfoModel fillUserInfoModelParam) {

    initialize(userModule2Param, appComponentParam, fillUserInfoModelParam);
  }

  public static FillUserInfoComponentBuilder builder() {
    return new Builder();
  }

  // Assignment order follows the dependencies, because each factory keeps the provider references
  // it receives. repositoryManager is set before the three models, and the models before the
  // presenter. Reordering so that a field is read before it is assigned would hand null to that
  // factory.
  private void initialize(final UserModule2 userModule2Param, final AppComponent appComponentParam,
      final FillUserInfoModel fillUserInfoModelParam) {
    this.view = InstanceFactory.create(fillUserInfoModelParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    // All three model factories receive the same repositoryManager provider. Because that provider
    // asks the AppComponent each time, the repository manager itself is not cached at this level.
    this.commonModel = DoubleCheck.provider(CommonModelFactory3.create(userModule2Param, repositoryManager));
    this.toolModel = DoubleCheck.provider(ToolModelFactory2.create(userModule2Param, repositoryManager));
    this.userModel = DoubleCheck.provider(UserModelFactory.create(userModule2Param, repositoryManager));
    // Presenter creation is deferred to the first get(), and building it triggers creation of any
    // model not yet cached.
    this.presenter = DoubleCheck.provider(FillUserInfoPresenterFactory.create(view, errorHandler, application, imageLoader, appManager, commonModel, toolModel, userModel));
  }

  @Override
  public void inject(FillUserInfoActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private FillUserInfoActivity injectActivity(FillUserInfoActivity instance) {
    // Passing presenter.get() here creates the presenter and its three models on first injection.
    // Later injections through this component reuse them.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  // Fields are declared view first, and build() also checks the view first. When neither setter
  // was called, the IllegalStateException names FillUserInfoModel.
  private static final class Builder implements FillUserInfoComponentBuilder {
    private FillUserInfoModel fillUserInfoModel;

    private AppComponent appComponent;

    @Override
    public Builder view(FillUserInfoModel model) {
      this.fillUserInfoModel = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FillUserInfoComponent build() {
      Preconditions.checkBuilderRequirement(fillUserInfoModel, FillUserInfoModel.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() makes a new UserModule2, so separately built components never share models.
      return new DaggerFillUserInfoComponent(new UserModule2(), appComponent, fillUserInfoModel);
    }
  }

  // Fetches the error handler from the AppComponent on every get() and throws NullPointerException
  // with the given message if it is null. The other nested providers repeat this for their own
  // AppComponent method.
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
}
