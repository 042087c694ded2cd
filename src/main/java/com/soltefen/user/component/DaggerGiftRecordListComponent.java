/*
 * Builds and wires the objects for the gift-record list fragment. The Builder takes the
 * AppComponent and a view typed as GiftRecordListModel, and build() adds a fresh GiftRecordModule.
 * initialize() then links a user model, a gift-record list, an adapter over that list and a
 * presenter that receives the adapter. Every one of these is wrapped in DoubleCheck, so each is
 * built once per component. As a result, the adapter injected into the fragment and the adapter
 * given to the presenter are the same object.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.component.GiftRecordListComponent.GiftRecordListComponentBuilder;
import com.soltefen.user.di.GiftRecordListAdapterFactory;
import com.soltefen.user.di.GiftRecordModule;
import com.soltefen.user.di.GiftRecordUserModelFactory;
import com.soltefen.user.di.GiftRecordsFactory;
import com.soltefen.user.mvp.contract.ProgressContract.GiftRecordListModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.GiftRecordListPresenter;
import com.soltefen.user.mvp.presenter.GiftRecordListPresenterFactory;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment_MembersInjector;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unlike the activity components, this one injects two members into its target: the presenter and
 * the list adapter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGiftRecordListComponent implements GiftRecordListComponent {
  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<UserModel> userModel;

  // Cached gift list, so the adapter is built over one list object that lives as long as this
  // component.
  private Provider<List<GiftRecord>> gifts;

  // Cached so that the presenter and the fragment's adapter field refer to one instance.
  private Provider<GiftRecordListAdapter> adapter;

  // Holds the fragment's view as given to Builder.view, returned unchanged by each get().
  private Provider<GiftRecordListModel> view;

  private Provider<GiftRecordListPresenter> presenter;

  private DaggerGiftRecordListComponent(GiftRecordModule giftRecordModuleParam,
      AppComponent appComponentParam, GiftRecordListModel giftRecordListModelParam) {

    initialize(giftRecordModuleParam, appComponentParam, giftRecordListModelParam);
  }

  public static GiftRecordListComponentBuilder builder() {
    return new Builder();
  }

  // Factories keep the provider references they receive, so order matters. repositoryManager comes
  // before userModel, gifts before adapter, and userModel and adapter before presenter. Placing
  // any of these after its first use would pass a null provider into a factory.
  private void initialize(final GiftRecordModule giftRecordModuleParam,
      final AppComponent appComponentParam, final GiftRecordListModel giftRecordListModelParam) {
    this.view = InstanceFactory.create(giftRecordListModelParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    // The user model comes from GiftRecordModule and the repository manager, and is cached after
    // its first creation.
    this.userModel = DoubleCheck.provider(GiftRecordUserModelFactory.create(giftRecordModuleParam, repositoryManager));
    // The gift-list factory takes no arguments, so the list depends neither on the module nor on
    // the AppComponent.
    this.gifts = DoubleCheck.provider(GiftRecordsFactory.create());
    // The adapter factory receives the cached gifts provider, so building the adapter also creates
    // the list if it does not exist yet.
    this.adapter = DoubleCheck.provider(GiftRecordListAdapterFactory.create(gifts));
    this.presenter = DoubleCheck.provider(GiftRecordListPresenterFactory.create(view, errorHandler, application, imageLoader, appManager, userModel, adapter));
  }

  @Override
  public void inject(GiftRecordListFragment fragment) {
    injectFragment(fragment);
  }

  @CanIgnoreReturnValue
  private GiftRecordListFragment injectFragment(GiftRecordListFragment instance) {
    // The first presenter.get() builds the presenter, creating the adapter and gift list as its
    // dependencies. adapter.get() on the next step then returns that cached adapter rather than a
    // new one. For example, if both fields are compared afterwards, the fragment's adapter and the
    // presenter's adapter are the identical instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    GiftRecordListFragment_MembersInjector.injectAdapter(instance, adapter.get());
    return instance;
  }

  // Setters reject null immediately with NullPointerException. build() throws
  // IllegalStateException if either value was never set, checking the view first.
  private static final class Builder implements GiftRecordListComponentBuilder {
    private GiftRecordListModel giftRecordListModel;

    private AppComponent appComponent;

    @Override
    public Builder view(GiftRecordListModel model) {
      this.giftRecordListModel = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GiftRecordListComponent build() {
      Preconditions.checkBuilderRequirement(giftRecordListModel, GiftRecordListModel.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new GiftRecordModule per call means each component gets its own user model, list and
      // adapter.
      return new DaggerGiftRecordListComponent(new GiftRecordModule(), appComponent, giftRecordListModel);
    }
  }

  // Returns the AppComponent's error handler on every get(), throwing NullPointerException with
  // the message if it is null. The other AppComponent-backed providers below work the same way.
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
