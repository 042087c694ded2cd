/*
 * Builds the object graph for an InviteCodeListFragment. A builder takes the AppComponent and the
 * view, and build throws unless both were given. The constructor sets up memoized providers for a
 * UserModel built on the repository manager, an InviteCodeAdapter over an empty list, and the
 * presenter that consumes both. Calling inject is the first point at which anything is created. It
 * then sets the presenter on the fragment and binds the adapter. Because the adapter provider
 * caches its value, the presenter and the fragment end up holding one shared adapter instance.
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.InviteCodeListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.InviteCodeListPresenter;
import com.soltefen.user.mvp.presenter.InviteCodeListPresenterFactory;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;
import com.soltefen.user.mvp.ui.fragment.InviteCodeAdapterBinder;
import com.soltefen.user.mvp.ui.fragment.InviteCodeListFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

public final class InviteCodeListFragmentComponent implements InviteCodeListComponent {
  private final AppComponent appComponent;

  private final Provider<InviteCodeListContract.InviteCodeListModel> view;

  private final Provider<UserModel> userModel;

  private final Provider<InviteCodeAdapter> adapter;

  private final Provider<InviteCodeListPresenter> presenter;

  private InviteCodeListFragmentComponent(AppComponent appComponent, InviteCodeListContract.InviteCodeListModel viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    this.userModel = DoubleCheck.provider(() -> new UserModel(repositoryManager.get()));
    // The adapter starts with a new empty list and is cached, so rows the presenter adds through
    // it are the rows the fragment shows.
    this.adapter = DoubleCheck.provider(() -> new InviteCodeAdapter(new ArrayList<>()));
    // The presenter factory receives the adapter provider itself, not an adapter, so it pulls the
    // cached instance only when the presenter is first built.
    this.presenter = DoubleCheck.provider(InviteCodeListPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, userModel, adapter));
  }

  public static InviteCodeListComponent.InviteCodeListComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(InviteCodeListFragment instance) {
    // This get builds the presenter, and through it the UserModel and the adapter, on the first
    // call.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    // The adapter is already cached by the presenter build on the line above, so this binds that
    // same instance rather than a second one.
    InviteCodeAdapterBinder.bind(instance, adapter.get());
  }

  private static final class Builder implements InviteCodeListComponent.InviteCodeListComponentBuilder {
    private AppComponent appComponent;

    private InviteCodeListContract.InviteCodeListModel view;

    @Override
    public InviteCodeListComponent.InviteCodeListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public InviteCodeListComponent.InviteCodeListComponentBuilder view(InviteCodeListContract.InviteCodeListModel view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public InviteCodeListComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, InviteCodeListContract.InviteCodeListModel.class);
      return new InviteCodeListFragmentComponent(appComponent, view);
    }
  }
}
