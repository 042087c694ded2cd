/*
 * Wires the member search screen. A builder collects the search view and an AppComponent, then the
 * component builds a provider graph and injects a SearchMemberActivity with a presenter and a
 * member list adapter. App-wide services come from the AppComponent through five uncached nested
 * providers that reject null. The UserModel, the UserInfo list, the adapter and the presenter are
 * each held by DoubleCheck, so one component instance creates at most one of each. Both setters
 * must be called before build(), and the built component is then used through inject.
 */
package com.soltefen.user.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.user.di.MemberListAdapterFactory2;
import com.soltefen.user.di.MemberListEntityListFactory;
import com.soltefen.user.di.MemberListModule2;
import com.soltefen.user.di.MemberListModuleUserModelFactory;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.SearchMemberPresenter;
import com.soltefen.user.mvp.presenter.SearchMemberPresenterFactory;
import com.soltefen.user.mvp.ui.activity.SearchMemberActivity;
import com.soltefen.user.mvp.ui.activity.SearchMemberActivityAdapterInjector;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

public final class DaggerSearchMemberComponent implements SearchMemberComponent {
  private Provider<SearchMemberContract.View> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appLifecycle;

  private Provider<IRepositoryManager> appManager;

  private Provider<UserModel> userModel;

  private Provider<List<UserInfo>> members;

  private Provider<MemberListAdapter> memberListAdapter;

  private Provider<SearchMemberPresenter> presenter;

  /**
   * The AppComponent is not stored here. Only the nested providers created in initialize keep a
   * reference to it.
   */
  private DaggerSearchMemberComponent(
      MemberListModule2 memberListModuleParam,
      AppComponent appComponent,
      SearchMemberContract.View viewParam) {
    initialize(memberListModuleParam, appComponent, viewParam);
  }

  public static SearchMemberComponent.SearchMemberComponentBuilder builder() {
    return new Builder();
  }

  private void initialize(
      final MemberListModule2 memberListModuleParam,
      final AppComponent appComponent,
      final SearchMemberContract.View viewParam) {
    // Wraps the view, which the builder has already checked for null, as a provider for the
    // presenter factory.
    this.view = InstanceFactory.create(viewParam);
    // Each of these five providers calls the AppComponent on every get() and throws
    // NullPointerException if the result is null.
    this.errorHandler = new ErrorHandlerProvider(appComponent);
    this.application = new ApplicationProvider(appComponent);
    this.imageLoader = new ImageLoaderProvider(appComponent);
    this.appLifecycle = new AppLifecycleProvider(appComponent);
    this.appManager = new AppManagerProvider(appComponent);
    // userModel depends on appManager, so appManager must already be assigned. The factory
    // receives the field's current value and would otherwise hold null.
    this.userModel =
        DoubleCheck.provider(
            MemberListModuleUserModelFactory.create(memberListModuleParam, appManager));
    // The member list takes no module and no inputs. DoubleCheck keeps one list per component, and
    // that list is the one handed to the adapter factory.
    this.members = DoubleCheck.provider(MemberListEntityListFactory.create());
    // Must follow members for the same reason. The presenter factory and the activity both read
    // this single DoubleCheck provider, so they see one adapter.
    this.memberListAdapter =
        DoubleCheck.provider(
            MemberListAdapterFactory2.create(members));
    // Needs every provider above, so it has to stay the last assignment.
    this.presenter =
        DoubleCheck.provider(
            SearchMemberPresenterFactory.create(
                view,
                errorHandler,
                application,
                imageLoader,
                appLifecycle,
                userModel,
                memberListAdapter));
  }

  @Override
  public void inject(SearchMemberActivity activity) {
    injectActivity(activity);
  }

  @CanIgnoreReturnValue
  private SearchMemberActivity injectActivity(SearchMemberActivity instance) {
    // The presenter is injected before the adapter. The adapter injected here is the same instance
    // any get() on memberListAdapter returns, including one made by the presenter factory.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    SearchMemberActivityAdapterInjector.injectAdapter(instance, memberListAdapter.get());
    return instance;
  }

  private static final class Builder implements SearchMemberComponent.SearchMemberComponentBuilder {
    private SearchMemberContract.View view;

    private AppComponent appComponent;

    @Override
    public SearchMemberComponent.SearchMemberComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchMemberComponent.SearchMemberComponentBuilder view(SearchMemberContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SearchMemberComponent build() {
      // If a setter was never called, build() throws IllegalStateException naming the missing
      // type.
      Preconditions.checkBuilderRequirement(view, SearchMemberContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every build() creates a new MemberListModule2 and a new component, so separate builds
      // share no member list, adapter or presenter.
      return new DaggerSearchMemberComponent(new MemberListModule2(), appComponent, view);
    }
  }

  /**
   * Fetches on every get() with no caching. The other four nested providers follow this pattern
   * for their own AppComponent method.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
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

  private static class AppLifecycleProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppLifecycleProvider(AppComponent appComponent) {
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

    /**
     * Backs the appManager field, which feeds the UserModel factory.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
