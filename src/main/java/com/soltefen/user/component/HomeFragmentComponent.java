/*
 * Wires a HomeFragment to its HomePresenter through Dagger providers. The builder collects an
 * AppComponent and the view, checks both, and calls the private constructor. The constructor only
 * wraps factories, so nothing is created until inject asks the presenter provider for its value.
 * That first request builds a CommonModel and a HomeModel from the app's repository manager and
 * passes them, with the view and app-wide services, to the presenter factory. Each of these
 * providers is memoized, so repeated inject calls on one component reuse a single presenter.
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.presenter.HomePresenter;
import com.soltefen.user.mvp.presenter.HomePresenterFactory;
import com.soltefen.user.mvp.ui.fragment.HomeFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class HomeFragmentComponent implements HomeComponent {
  private final AppComponent appComponent;

  private final Provider<HomeContract.HomeContractModel> view;

  private final Provider<CommonModel> commonModel;

  private final Provider<HomeModel> homeModel;

  private final Provider<HomePresenter> presenter;

  private HomeFragmentComponent(AppComponent appComponent, HomeContract.HomeContractModel viewParam) {
    this.appComponent = appComponent;
    // The view arrives ready-made, so it is wrapped as a provider that returns that same object on
    // every get.
    this.view = InstanceFactory.create(viewParam);
    // The method reference delays the lookup, so the repository manager is read from the app
    // component only when a model is first built.
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    this.commonModel = DoubleCheck.provider(() -> new CommonModel(repositoryManager.get()));
    this.homeModel = DoubleCheck.provider(() -> new HomeModel(repositoryManager.get()));
    // DoubleCheck keeps the first presenter it builds, so a later inject on this component
    // receives the same presenter and the same two models.
    this.presenter = DoubleCheck.provider(HomePresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, commonModel, homeModel));
  }

  public static HomeComponent.HomeComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
  }

  private static final class Builder implements HomeComponent.HomeComponentBuilder {
    private AppComponent appComponent;

    private HomeContract.HomeContractModel view;

    @Override
    public HomeComponent.HomeComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HomeComponent.HomeComponentBuilder view(HomeContract.HomeContractModel view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HomeComponent build() {
      // Both setters already reject null, but build still throws if either one was never called,
      // because the constructor needs both values.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, HomeContract.HomeContractModel.class);
      return new HomeFragmentComponent(appComponent, view);
    }
  }
}
