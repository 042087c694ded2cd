/*
 * Builds and wires the objects for the balance-withdrawal screen. A Builder collects the app-wide
 * AppComponent and the screen's view, and build() creates the component, whose initialize() sets
 * up one provider per dependency. inject() then hands the activity its presenter. The application,
 * image loader, app manager, error handler and repository manager are read from the AppComponent
 * on each request. The recharge model and the presenter are wrapped in DoubleCheck, so each is
 * created once per component instance and then reused.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.component.BalanceWithdrawalComponent.BalanceWithdrawalComponentBuilder;
import com.soltefen.user.di.BalanceWithdrawalModule;
import com.soltefen.user.di.RechargeModelFactory2;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract.BalanceWithdrawalContractView;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.presenter.BalanceWithdrawalPresenter;
import com.soltefen.user.mvp.presenter.BalanceWithdrawalPresenterFactory;
import com.soltefen.user.mvp.ui.activity.BalanceWithdrawalActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance keeps its own cached recharge model and presenter, so components built by separate
 * build() calls never share them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBalanceWithdrawalComponent implements BalanceWithdrawalComponent {
  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<RxErrorHandler> errorHandler;

  // Holds the view passed to Builder.view, wrapped by InstanceFactory so every get() returns that
  // same object.
  private Provider<BalanceWithdrawalContractView> builder;

  private Provider<IRepositoryManager> repositoryManager;

  // Cached: the first get() runs the module's factory with the repository manager, and later calls
  // return the same model.
  private Provider<RechargeModel> rechargeModel;

  private Provider<BalanceWithdrawalPresenter> presenter;

  // Private, so instances come only from Builder.build(), which has already rejected a missing
  // view or AppComponent.
  private DaggerBalanceWithdrawalComponent(BalanceWithdrawalModule balanceWithdrawalModuleParam,
      AppComponent appComponentParam,
      BalanceWithdrawalContractView balanceWithdrawalContractViewParam) {

    initialize(balanceWithdrawalModuleParam, appComponentParam, balanceWithdrawalContractViewParam);
  }

  public static BalanceWithdrawalComponentBuilder builder() {
    return new Builder();
  }

  // Order matters because each factory captures the provider fields it is given at the moment it
  // is called. repositoryManager must be assigned before rechargeModel, and all six presenter
  // inputs before presenter. A field still unassigned here would reach its factory as null.
  private void initialize(final BalanceWithdrawalModule balanceWithdrawalModuleParam,
      final AppComponent appComponentParam,
      final BalanceWithdrawalContractView balanceWithdrawalContractViewParam) {
    this.builder = InstanceFactory.create(balanceWithdrawalContractViewParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.rechargeModel = DoubleCheck.provider(RechargeModelFactory2.create(balanceWithdrawalModuleParam, repositoryManager));
    this.presenter = DoubleCheck.provider(BalanceWithdrawalPresenterFactory.create(builder, errorHandler, application, imageLoader, appManager, rechargeModel));
  }

  @Override
  public void inject(BalanceWithdrawalActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private BalanceWithdrawalActivity injectActivity(BalanceWithdrawalActivity instance) {
    // The first presenter.get() builds the presenter, which pulls in the view, the app-wide
    // services and the cached recharge model. Injecting a second activity through the same
    // component gives it that same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  // Setters reject null at once with NullPointerException, and build() throws
  // IllegalStateException for a setter never called. The view is checked before the AppComponent,
  // so if both are missing, the error names the view.
  private static final class Builder implements BalanceWithdrawalComponentBuilder {
    private AppComponent appComponent;

    private BalanceWithdrawalContractView balanceWithdrawalContractView;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BalanceWithdrawalContractView view) {
      this.balanceWithdrawalContractView = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BalanceWithdrawalComponent build() {
      Preconditions.checkBuilderRequirement(balanceWithdrawalContractView, BalanceWithdrawalContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new module is created on each build() call, so each component gets its own module and
      // its own caches.
      return new DaggerBalanceWithdrawalComponent(new BalanceWithdrawalModule(), appComponent, balanceWithdrawalContractView);
    }
  }

  // Asks the AppComponent for the application on every get(), with no caching at this level. A
  // null result throws NullPointerException with the given message. The other nested providers
  // below follow the same pattern for their own AppComponent method.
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
}
