/*
 * Wires the dependencies for the match activity. The builder takes the activity's view and the
 * shared AppComponent, construction links providers together, and inject() sets the activity's
 * presenter. Five nested providers fetch from the AppComponent on every call and reject null. The
 * match model, common model and presenter are held behind DoubleCheck, so each is built once on
 * first use and then shared for the life of this component. Both models are produced from one
 * FateMatchModule that the builder creates.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.FateMatchCommonModelFactory;
import com.soltefen.easeim.di.provider.FateMatchModelFactory;
import com.soltefen.easeim.di.provider.FateMatchModule;
import com.soltefen.easeim.mvp.contract.MatchContract;
import com.soltefen.easeim.mvp.model.FateMatchModel;
import com.soltefen.easeim.mvp.presenter.FateMatchPresenter;
import com.soltefen.easeim.mvp.presenter.FateMatchPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.FateMatchActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;

public final class DaggerFateMatchComponent implements FateMatchComponent {
  /**
   * Wraps the builder's non-null view; each get() returns that same object.
   */
  private Provider<MatchContract.FateMatchContractView> fateMatchContractView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Returns appComponent.appManager() typed as AppManager; it fills the fifth slot of the
   * presenter factory.
   */
  private Provider<AppManager> repositoryManagerProvider;

  /**
   * Returns appComponent.repositoryManager(); both model factories take this provider.
   */
  private Provider<IRepositoryManager> appManagerProvider;

  private Provider<FateMatchModel> fateMatchModel;

  private Provider<CommonModel> commonModel;

  private Provider<FateMatchPresenter> fateMatchPresenter;

  private DaggerFateMatchComponent(
      FateMatchModule fateMatchModuleParam,
      AppComponent appComponentParam,
      MatchContract.FateMatchContractView fateMatchContractViewParam) {

    // Only providers are assigned at construction time; DoubleCheck delays building the models and
    // presenter until their first get().
    initialize(fateMatchModuleParam, appComponentParam, fateMatchContractViewParam);
  }

  /**
   * Set view(...) and appComponent(...), then call build(); a missing value makes build() throw.
   */
  public static FateMatchComponent.Builder builder() {
    return new DaggerFateMatchComponent.Builder();
  }

  private void initialize(
      final FateMatchModule fateMatchModuleParam,
      final AppComponent appComponentParam,
      final MatchContract.FateMatchContractView fateMatchContractViewParam) {
    // Each factory call below captures the provider fields as they are at that point, so these
    // must be assigned first; otherwise a factory would be given a null provider.
    this.fateMatchContractView = InstanceFactory.create(fateMatchContractViewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    // Cached, so every get() on this field returns the first FateMatchModel the factory made.
    this.fateMatchModel =
        DoubleCheck.provider(
            FateMatchModelFactory.create(
                fateMatchModuleParam, appManagerProvider));
    // Built from the same module object and repository-manager provider as the match model, with
    // its own separate cache.
    this.commonModel =
        DoubleCheck.provider(
            FateMatchCommonModelFactory.create(
                fateMatchModuleParam, appManagerProvider));
    // The argument order differs from the field order above: view, error handler, application,
    // image loader, AppManager, then the match model before the common model. Because of the
    // cache, every activity injected through this component gets one shared presenter.
    this.fateMatchPresenter =
        DoubleCheck.provider(
                FateMatchPresenterFactory.newInstance(
                    fateMatchContractView,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    repositoryManagerProvider,
                    fateMatchModel,
                    commonModel));
  }

  @Override
  public void inject(FateMatchActivity fateMatchActivity) {
    injectActivity(fateMatchActivity);
  }

  @CanIgnoreReturnValue
  private FateMatchActivity injectActivity(FateMatchActivity fateMatchActivity) {
    // Fetching the presenter here is what first builds it and the cached models it pulls in; the
    // presenter is the only member this component sets on the activity.
    BaseActivity_MembersInjector.injectMPresenter(fateMatchActivity, fateMatchPresenter.get());
    return fateMatchActivity;
  }

  private static final class Builder implements FateMatchComponent.Builder {
    private MatchContract.FateMatchContractView fateMatchContractView;

    private AppComponent appComponent;

    @Override
    public Builder view(
        MatchContract.FateMatchContractView fateMatchContractView) {
      // Rejects a null view straight away with NullPointerException.
      this.fateMatchContractView = Preconditions.checkNotNull(fateMatchContractView);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FateMatchComponent build() {
      // Throws IllegalStateException naming the unset type if either setter was skipped, checking
      // the view first.
      Preconditions.checkBuilderRequirement(fateMatchContractView, MatchContract.FateMatchContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The module is always constructed here, so callers have no way to supply a FateMatchModule.
      return new DaggerFateMatchComponent(
          new FateMatchModule(), appComponent, fateMatchContractView);
    }
  }

  /**
   * Forwards to appComponent.repositoryManager() on every get() with no caching. A null result throws
   * NullPointerException with the message below, and the other providers behave the same way.
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
