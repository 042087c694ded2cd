/*
 * Builds the object graph for a MemberGridsFragment. A builder takes the AppComponent and the
 * view, and build throws unless both were set. The constructor creates memoized providers for a
 * HomeModel on the repository manager, a MemberGridsAdapter over an empty list, and a
 * MemberGridsPresenter fed by both. When inject runs, it builds the presenter, sets it on the
 * fragment, and then passes the cached adapter to the fragment's adapter injector. As a result,
 * the presenter and the fragment share one adapter object.
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.presenter.MemberGridsPresenter;
import com.soltefen.user.mvp.presenter.MemberGridsPresenterFactory;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;
import com.soltefen.user.mvp.ui.fragment.MemberGridsFragment;
import com.soltefen.user.mvp.ui.fragment.MemberGridsFragmentAdapterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import javax.inject.Provider;

public final class MemberGridsFragmentComponent implements MemberGridsComponent {
  private final AppComponent appComponent;

  private final Provider<MemberGridsContract.MemberGridsView> view;

  private final Provider<HomeModel> homeModel;

  private final Provider<MemberGridsAdapter> adapter;

  private final Provider<MemberGridsPresenter> presenter;

  private MemberGridsFragmentComponent(AppComponent appComponent, MemberGridsContract.MemberGridsView viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // Memoized, so the model is built once per component, and only when the presenter is first
    // requested.
    this.homeModel = DoubleCheck.provider(() -> new HomeModel(repositoryManager.get()));
    // The adapter begins with an empty list. Caching it is what lets the presenter fill the same
    // adapter the fragment displays.
    this.adapter = DoubleCheck.provider(() -> new MemberGridsAdapter(new ArrayList<>()));
    this.presenter = DoubleCheck.provider(MemberGridsPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, homeModel, adapter));
  }

  public static MemberGridsComponent.MemberGridsComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(MemberGridsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    // The adapter was already created while building the presenter on the line above, so get
    // returns that instance here.
    MemberGridsFragmentAdapterInjector.injectAdapter(instance, adapter.get());
  }

  private static final class Builder implements MemberGridsComponent.MemberGridsComponentBuilder {
    private AppComponent appComponent;

    private MemberGridsContract.MemberGridsView view;

    @Override
    public MemberGridsComponent.MemberGridsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MemberGridsComponent.MemberGridsComponentBuilder view(MemberGridsContract.MemberGridsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MemberGridsComponent build() {
      // A missing appComponent or view fails here with an exception instead of later inside the
      // constructor.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MemberGridsContract.MemberGridsView.class);
      return new MemberGridsFragmentComponent(appComponent, view);
    }
  }
}
