/*
 * Implements ContactListActivityComponent. The builder requires a view and an AppComponent.
 * initialize links the providers: app services come from AppComponent on each get, a ContactModel
 * is built from the repository manager, a list from EmptyContactListFactory feeds a
 * ContactListAdapter, and a ContactListPresenter combines view, services, model and adapter.
 * inject writes the presenter and then the adapter into the activity. The list, adapter and
 * presenter providers are cached in DoubleCheck, so the activity and the presenter share one
 * adapter object per component.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.ContactListAdapterFactory;
import com.soltefen.easeim.di.provider.EmptyContactListFactory;
import com.soltefen.easeim.di.provider.ContactModelFactory;
import com.soltefen.easeim.di.provider.ContactModule;
import com.soltefen.easeim.mvp.contract.ContactListContract;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.presenter.ContactListPresenter;
import com.soltefen.easeim.mvp.presenter.ContactListPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.ContactListActivity;
import com.soltefen.easeim.mvp.ui.activity.ContactListAdapterSetter;
import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContactListComponent implements ContactListActivityComponent {
  private Provider<ContactListContract.ContactListView> contactListViewProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<ContactModel> contactModelProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * A list of UserInfo passed to the adapter factory; it is cached, so there is one list per
   * component.
   */
  private Provider<List<UserInfo>> contactListProvider;

  private Provider<ContactListAdapter> contactListAdapterProvider;

  private Provider<ContactListPresenter> contactListPresenterProvider;

  private ContactListComponent(ContactModule contactModuleParam, AppComponent appComponent,
      ContactListContract.ContactListView viewParam) {

    initialize(contactModuleParam, appComponent, viewParam);

  }

  public static ContactListActivityComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final ContactModule contactModuleParam, final AppComponent appComponent,
      final ContactListContract.ContactListView viewParam) {
    // Each field is set before the line that passes it on, because the field's value at that
    // moment is what the factory receives.
    this.contactListViewProvider = InstanceFactory.create(viewParam);
    this.errorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    // Cached, so the first get builds the model from ContactModule and the repository manager, and
    // later gets reuse it.
    this.contactModelProvider = DoubleCheck.provider(ContactModelFactory.create(contactModuleParam, repositoryManagerProvider));
    this.contactListProvider = DoubleCheck.provider(EmptyContactListFactory.create());
    // The adapter is cached so the presenter and the activity receive the same instance; without
    // DoubleCheck, each get could build a separate adapter.
    this.contactListAdapterProvider = DoubleCheck.provider(ContactListAdapterFactory.create(contactListProvider));
    // The presenter takes seven providers in this order, with the adapter provider last.
    this.contactListPresenterProvider = DoubleCheck.provider(ContactListPresenterFactory.create(contactListViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, contactModelProvider, contactListAdapterProvider));
  }

  @Override
  public void inject(ContactListActivity activity) {
    injectContactListActivity(activity);
  }

  @CanIgnoreReturnValue
  private ContactListActivity injectContactListActivity(ContactListActivity instance) {
    // The presenter is set first, then the adapter through ContactListAdapterSetter. Both come
    // from cached providers, so repeated inject calls on this component reuse the same objects.
    BaseActivity_MembersInjector.injectMPresenter(instance, contactListPresenterProvider.get());
    ContactListAdapterSetter.injectAdapter(instance, contactListAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements ContactListActivityComponent.Builder {
    private ContactListContract.ContactListView view;

    private AppComponent appComponent;

    @Override
    public Builder view(ContactListContract.ContactListView view) {
      // A null view fails here right away with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ContactListActivityComponent build() {
      // build throws IllegalStateException if either required input was never set.
      Preconditions.checkBuilderRequirement(view, ContactListContract.ContactListView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each component gets its own new ContactModule.
      return new ContactListComponent(new ContactModule(), appComponent, view);
    }
  }

  /**
   * Each nested provider reads one service from AppComponent on every get and throws a
   * NullPointerException if that service is null.
   */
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

  /**
   * Read from AppComponent on each get, with no caching at this level.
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
}
