/*
 * Implements BalanceListComponent for BalanceListFragment. The constructor sets up memoized
 * providers for the view, a UserModel over the app's repository manager, a BalanceRecordAdapter
 * that starts with an empty list, and a BalanceListPresenter that takes all of them plus app
 * services. Nothing is built until inject runs. inject then gives the fragment the presenter and
 * the adapter, and both refer to the same adapter instance, so whatever the presenter loads into
 * the adapter appears in the fragment's list. To use it, call builder(), set appComponent and
 * view, then call build().
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.StepContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.BalanceListPresenter;
import com.soltefen.user.mvp.presenter.BalanceListPresenterFactory;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragmentAdapterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

public final class DaggerBalanceListComponent implements BalanceListComponent {
  private final AppComponent appComponent;

  private final Provider<StepContract.BalanceListContractModel> view;

  private final Provider<UserModel> userModel;

  private final Provider<BalanceRecordAdapter> adapter;

  private final Provider<BalanceListPresenter> presenter;

  private DaggerBalanceListComponent(AppComponent appComponent, StepContract.BalanceListContractModel viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    // The method reference defers the call into AppComponent until the model is first built.
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    this.userModel = DoubleCheck.provider(() -> new UserModel(repositoryManager.get()));
    // Memoized, so the adapter is created at most once per component, starting from a new empty
    // ArrayList.
    this.adapter = DoubleCheck.provider(() -> new BalanceRecordAdapter(new ArrayList<>()));
    // Passing the adapter provider means that the presenter and the fragment end up with one
    // shared adapter.
    this.presenter = DoubleCheck.provider(BalanceListPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, userModel, adapter));
  }

  public static BalanceListComponent.BalanceListComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(BalanceListFragment instance) {
    // Getting the presenter first creates the adapter through it; the adapter.get() on the next
    // line returns that same adapter.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    BalanceListFragmentAdapterInjector.injectAdapter(instance, adapter.get());
  }

  private static final class Builder implements BalanceListComponent.BalanceListComponentBuilder {
    private AppComponent appComponent;

    private StepContract.BalanceListContractModel view;

    @Override
    public BalanceListComponent.BalanceListComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument fails immediately with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BalanceListComponent.BalanceListComponentBuilder view(StepContract.BalanceListContractModel view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BalanceListComponent build() {
      // Throws IllegalStateException if either setter was skipped, so build never returns a
      // half-configured component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, StepContract.BalanceListContractModel.class);
      return new DaggerBalanceListComponent(appComponent, view);
    }
  }
}
