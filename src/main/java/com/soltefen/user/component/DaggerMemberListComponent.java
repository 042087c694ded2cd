/*
 * Wires the member-list screen. A builder collects an AppComponent and a MemberListContract.View,
 * initialize() links them into a graph of providers, and inject() puts a presenter and an adapter
 * into a MemberListActivity. App-wide objects are read from the AppComponent through small wrapper
 * providers on every request. The member list, adapter, user model and presenter are each created
 * lazily, once per component instance, through DoubleCheck. The presenter factory and the activity
 * injection both draw from the same cached adapter provider.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.EmptyMemberListFactory;
import com.soltefen.user.di.MemberListAdapterFactory;
import com.soltefen.user.di.MemberModule;
import com.soltefen.user.di.MemberUserModelFactory;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.MemberListPresenter;
import com.soltefen.user.mvp.presenter.MemberListPresenter_Factory;
import com.soltefen.user.mvp.ui.activity.MemberListActivity;
import com.soltefen.user.mvp.ui.activity.MemberListActivityAdapterInjector;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Instances come only from builder(). Each build makes a separate graph, so cached objects are
 * never shared between two component instances.
 */
public final class DaggerMemberListComponent implements MemberListComponent {
  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Supplies the AppManager read from appComponent.appManager() on each get().
   */
  private Provider<AppManager> appLifecyclesProvider;

  /**
   * Supplies the IRepositoryManager from appComponent.repositoryManager(). The user model factory
   * is its only consumer in this component.
   */
  private Provider<IRepositoryManager> appManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Cached, so the adapter factory always receives one list object for the life of this component.
   */
  private Provider<List<UserInfo>> emptyMemberListProvider;

  private Provider<MemberListContract.View> viewProvider;

  private Provider<MemberListAdapter> memberListAdapterProvider;

  private Provider<UserModel> memberUserModelProvider;

  /**
   * Cached, so every activity injected through this component instance receives the same
   * presenter.
   */
  private Provider<MemberListPresenter> memberListPresenterProvider;

  /**
   * Reached only from Builder.build(), which has already checked that the view and the app
   * component are set and non-null.
   */
  private DaggerMemberListComponent(MemberModule memberModuleParam,
      AppComponent appComponentParam, MemberListContract.View viewParam) {

    initialize(memberModuleParam, appComponentParam, viewParam);
  }

  public static MemberListComponent.MemberListComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each provider is passed as an argument to
   * later factories. Moving a line below its consumer would hand that factory a null provider,
   * which would fail only on the first get(). Nothing beyond wrappers is built here; real objects
   * appear on the first get().
   */
  private void initialize(final MemberModule memberModuleParam,
      final AppComponent appComponentParam, final MemberListContract.View viewParam) {

    // These five wrappers do no caching, so each get() asks the AppComponent again.
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.appLifecyclesProvider = new LifecycleProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.emptyMemberListProvider = DoubleCheck.provider(EmptyMemberListFactory.create());
    // Wraps the caller's view so that every get() returns that same object.
    this.viewProvider = InstanceFactory.create(viewParam);
    // Built on the cached empty list, so the adapter is created once and always over that list.
    this.memberListAdapterProvider =
        DoubleCheck.provider(MemberListAdapterFactory.create(emptyMemberListProvider));
    this.memberUserModelProvider =
        DoubleCheck.provider(MemberUserModelFactory.create(memberModuleParam, appManagerProvider));
    // Arguments must follow MemberListPresenter_Factory.create's order: view, error handler,
    // application, image loader, AppManager, user model, adapter.
    this.memberListPresenterProvider =
        DoubleCheck.provider(
            MemberListPresenter_Factory.create(
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appLifecyclesProvider,
                memberUserModelProvider,
                memberListAdapterProvider));
  }

  @Override
  public void inject(MemberListActivity memberListActivity) {
    injectMemberListActivity(memberListActivity);
  }

  @CanIgnoreReturnValue
  private MemberListActivity injectMemberListActivity(MemberListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, memberListPresenterProvider.get());
    // The presenter factory was given this same cached adapter provider, so any adapter it pulled
    // is the one set on the activity here.
    MemberListActivityAdapterInjector.injectAdapter(instance, memberListAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once. build() then requires that both were called and throws
   * IllegalStateException otherwise.
   */
  private static final class Builder implements MemberListComponent.MemberListComponentBuilder {
    private AppComponent appComponent;

    private MemberListContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MemberListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MemberListComponent build() {
      Preconditions.checkBuilderRequirement(view, MemberListContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A fresh MemberModule is made for each component; callers cannot supply their own.
      return new DaggerMemberListComponent(new MemberModule(), appComponent, view);
    }
  }

  /**
   * Each of the five nested providers forwards to one AppComponent accessor. A null result becomes
   * a NullPointerException with the given message, so a missing app-level dependency shows up when
   * first requested rather than as a stray null later.
   */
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

  private static class LifecycleProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    LifecycleProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
