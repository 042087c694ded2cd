/*
 * Wires up an InviteMessageListActivity. The builder gathers the activity's view and AppComponent,
 * and build() supplies an InviteMessageModule used to make the invite-message model. A separate
 * invite-message list backs an adapter, and that adapter's scoped provider reaches both the
 * presenter and the activity, so they operate on one adapter per component. initialize() must
 * create providers before anything that takes them. The app-wide services stay unscoped and are
 * pulled from AppComponent whenever requested.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.EmptyInviteMessageListFactory;
import com.soltefen.easeim.di.provider.InviteMessageListAdapterFactory;
import com.soltefen.easeim.di.provider.InviteMessageModelFactory;
import com.soltefen.easeim.di.provider.InviteMessageModule;
import com.soltefen.easeim.mvp.contract.InviteMessageListContract;
import com.soltefen.easeim.mvp.model.InviteMessageModel;
import com.soltefen.easeim.mvp.model.entity.InviteMessage;
import com.soltefen.easeim.mvp.presenter.InviteMessageListPresenter;
import com.soltefen.easeim.mvp.presenter.InviteMessageListPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.InviteMessageListActivity;
import com.soltefen.easeim.mvp.ui.activity.InviteMessageListAdapterSetter;
import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The private constructor means builder() is the only way in. Each component instance caches its
 * own model, list, adapter and presenter.
 */
public final class InviteMessageListComponent implements InviteMessageListComponent2 {

  /**
   * This provider returns the builder's view on every get(), for the presenter's use.
   */
  private javax.inject.Provider<InviteMessageListContract.InviteMessageListContractView> view;

  private javax.inject.Provider<RxErrorHandler> rxErrorHandler;

  private javax.inject.Provider<Application> application;

  private javax.inject.Provider<ImageLoader> imageLoader;

  private javax.inject.Provider<AppManager> appManager;

  private javax.inject.Provider<IRepositoryManager> repositoryManager;

  /**
   * This provider is scoped. The model is built from the InviteMessageModule and the repository
   * manager on the first get() and reused afterwards.
   */
  private javax.inject.Provider<InviteMessageModel> inviteMessageModel;

  /**
   * This list backs the adapter. It is cached so the adapter never sees a different list inside
   * this component.
   */
  private javax.inject.Provider<List<InviteMessage>> inviteMessageList;

  /**
   * The presenter and the activity both read this cached adapter provider, so they share the same
   * adapter.
   */
  private javax.inject.Provider<InviteMessageListAdapter> adapter;

  private javax.inject.Provider<InviteMessageListPresenter> presenter;

  /**
   * All wiring is delegated to initialize(). Objects behind DoubleCheck come into being on their
   * first get().
   */
  private InviteMessageListComponent(InviteMessageModule inviteMessageModule, AppComponent appComponent, InviteMessageListContract.InviteMessageListContractView view) {

    initialize(inviteMessageModule,appComponent,view);

  }

  public static InviteMessageListComponent2.Builder builder() {
    return new InviteMessageListComponent.Builder();
  }

  /**
   * Each assignment depends only on fields set above it. Reordering, such as building the
   * presenter before the adapter, would pass a null field to the presenter factory.
   */
  private void initialize(final InviteMessageModule inviteMessageModule,final AppComponent appComponent,final InviteMessageListContract.InviteMessageListContractView view){
  this.view = InstanceFactory.create(view);
  // These five app-wide providers are not cached here. Each get() calls the matching AppComponent
  // method.
  this.rxErrorHandler = new ErrorHandlerProvider(appComponent);
  this.application = new ApplicationProvider(appComponent);
  this.imageLoader = new ImageLoaderProvider(appComponent);
  this.appManager = new AppManagerProvider(appComponent);
  this.repositoryManager = new RepositoryManagerProvider(appComponent);
  this.inviteMessageModel = DoubleCheck.provider(InviteMessageModelFactory.create(inviteMessageModule,repositoryManager));
  // The list factory takes no arguments, but this line must precede the adapter, which wraps this
  // list.
  this.inviteMessageList = DoubleCheck.provider(EmptyInviteMessageListFactory.create());
  this.adapter = DoubleCheck.provider(InviteMessageListAdapterFactory.create(inviteMessageList));
  // The presenter takes the view, the app-wide services, the model and the adapter provider. Since
  // the model and adapter are scoped, it shares them with everything else in this component.
  this.presenter = DoubleCheck.provider(InviteMessageListPresenterFactory.newInstance(
      this.view,
      rxErrorHandler,
      application,
      imageLoader,
      appManager,inviteMessageModel,adapter
  ));
  }

  @Override
  public void inject(InviteMessageListActivity activity){
    injectMembers(activity);
  }

  @CanIgnoreReturnValue
  private InviteMessageListActivity injectMembers(InviteMessageListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    InviteMessageListAdapterSetter.injectAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * Neither the view nor the AppComponent may be null or left unset. The setters throw
   * NullPointerException for null, and build() throws IllegalStateException for a missing value.
   */
  private static final class Builder implements InviteMessageListComponent2.Builder {
    private InviteMessageListContract.InviteMessageListContractView view;

    private AppComponent appComponent;

    @Override
    public InviteMessageListComponent2.Builder appComponent(AppComponent component) {
      this.setAppComponent(component);
      return this;
    }

    @Override
    public InviteMessageListComponent2.Builder view(InviteMessageListContract.InviteMessageListContractView view) {
      this.setView(view);
      return this;
    }

    public InviteMessageListComponent.Builder setView(InviteMessageListContract.InviteMessageListContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public InviteMessageListComponent.Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public InviteMessageListComponent2 build() {
      Preconditions.checkBuilderRequirement(view, InviteMessageListContract.InviteMessageListContractView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InviteMessageListComponent(new InviteMessageModule(),appComponent, view);
    }
  }

  /**
   * This class wraps AppComponent.appManager() in a Provider. The value is not cached, and a null
   * result throws NullPointerException with the stated message.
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

  /**
   * The repository manager is read from AppComponent per get(). The scoped model needs it only
   * once.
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
   * The error handler is fetched from AppComponent on each call and rejected if null.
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
   * The image loader is looked up anew on every get(), with the same null check.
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
   * The Application is supplied from AppComponent per request. A null result fails here rather
   * than inside the presenter.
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
}
