/*
 * Implements AlbumComponent for AlbumFragment. It wires lazy, once-per-component providers for the
 * view, a UserModel over the app's repository manager, an AlibumListAdapter that starts with an
 * empty list, and an AlbumPresenter built from all of them plus app services. inject hands the
 * fragment both the presenter and the adapter. Because the adapter provider is memoized, the
 * presenter and the fragment hold the same adapter instance, so what the presenter puts in it is
 * what the fragment's list shows. Call builder(), set appComponent and view, then build().
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.SubmitContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.AlbumPresenter;
import com.soltefen.user.mvp.presenter.AlbumPresenterFactory;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment;
import com.soltefen.user.mvp.ui.fragment.AlbumFragmentAdapterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

public final class DaggerAlbumComponent implements AlbumComponent {
  private final AppComponent appComponent;

  private final Provider<SubmitContract.AlbumContractModel> view;

  private final Provider<UserModel> userModel;

  private final Provider<AlibumListAdapter> adapter;

  private final Provider<AlbumPresenter> presenter;

  private DaggerAlbumComponent(AppComponent appComponent, SubmitContract.AlbumContractModel viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    this.userModel = DoubleCheck.provider(() -> new UserModel(repositoryManager.get()));
    // Memoized, so the adapter is created at most once per component, starting from a fresh empty
    // ArrayList.
    this.adapter = DoubleCheck.provider(() -> new AlibumListAdapter(new ArrayList<>()));
    // The presenter receives the adapter provider, so it gets the same adapter instance that
    // inject later gives the fragment.
    this.presenter = DoubleCheck.provider(AlbumPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, userModel, adapter));
  }

  public static AlbumComponent.AlbumComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(AlbumFragment instance) {
    // Calling the presenter first builds the adapter through it; the adapter.get() that follows
    // returns that same instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    // Goes through a separate injector for the adapter field, alongside the base-class injector
    // for the presenter.
    AlbumFragmentAdapterInjector.injectAdapter(instance, adapter.get());
  }

  private static final class Builder implements AlbumComponent.AlbumComponentBuilder {
    private AppComponent appComponent;

    private SubmitContract.AlbumContractModel view;

    @Override
    public AlbumComponent.AlbumComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AlbumComponent.AlbumComponentBuilder view(SubmitContract.AlbumContractModel view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlbumComponent build() {
      // Throws IllegalStateException if appComponent or view was never supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SubmitContract.AlbumContractModel.class);
      return new DaggerAlbumComponent(appComponent, view);
    }
  }
}
