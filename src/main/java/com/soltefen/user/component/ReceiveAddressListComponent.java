/*
 * Builds the object graph for a ReceiveAddressListActivity. The builder gathers the AppComponent
 * and the view, and build throws if either is missing. The constructor prepares memoized providers
 * for a UserModel built on the repository manager, a ReceiveAddressAdapter over an empty list, and
 * the presenter that receives both plus the view and app services. inject first obtains the
 * presenter, which triggers construction of the model and the adapter. It then gives the activity
 * the same cached adapter, so the presenter and the activity work on one list.
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.ReceiveAddressListPresenter;
import com.soltefen.user.mvp.presenter.ReceiveAddressListPresenterFactory;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivityAdapterInjector;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

public final class ReceiveAddressListComponent implements ReceiveAddressListComponent2 {
  private final AppComponent appComponent;

  private final Provider<ReceiveAddressListContract.ReceiveAddressListView> view;

  private final Provider<UserModel> userModel;

  private final Provider<ReceiveAddressAdapter> adapter;

  private final Provider<ReceiveAddressListPresenter> presenter;

  private ReceiveAddressListComponent(AppComponent appComponent, ReceiveAddressListContract.ReceiveAddressListView viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // The UserModel is created once, on first demand, from whatever repository manager the app
    // component returns at that time.
    this.userModel = DoubleCheck.provider(() -> new UserModel(repositoryManager.get()));
    // The adapter is created with a new empty list and cached, so presenter updates reach the
    // adapter the activity shows.
    this.adapter = DoubleCheck.provider(() -> new ReceiveAddressAdapter(new ArrayList<>()));
    // The presenter factory receives the model and adapter providers, so neither object exists
    // until the presenter is first requested.
    this.presenter = DoubleCheck.provider(ReceiveAddressListPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, userModel, adapter));
  }

  public static ReceiveAddressListComponent2.ReceiveAddressListComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(ReceiveAddressListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    // This call must share the adapter the presenter already holds, and DoubleCheck guarantees
    // that by returning the cached instance.
    ReceiveAddressListActivityAdapterInjector.injectAdapter(instance, adapter.get());
  }

  private static final class Builder implements ReceiveAddressListComponent2.ReceiveAddressListComponentBuilder {
    private AppComponent appComponent;

    private ReceiveAddressListContract.ReceiveAddressListView view;

    @Override
    public ReceiveAddressListComponent2.ReceiveAddressListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReceiveAddressListComponent2.ReceiveAddressListComponentBuilder view(ReceiveAddressListContract.ReceiveAddressListView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ReceiveAddressListComponent2 build() {
      // Construction is refused until both inputs are present, because the constructor
      // dereferences appComponent immediately.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ReceiveAddressListContract.ReceiveAddressListView.class);
      return new ReceiveAddressListComponent(appComponent, view);
    }
  }
}
