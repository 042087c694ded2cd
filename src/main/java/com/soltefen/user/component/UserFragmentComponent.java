/*
 * Builds the graph for a PersonalInfoFragment under the PersonalInfoComponent interface. The
 * builder takes the AppComponent and a PersonalInfoContractView and refuses to build unless both
 * are present. The constructor prepares a memoized PersonalInfoModel on the repository manager and
 * a memoized presenter that receives that model, the view and the app-wide services. inject builds
 * the presenter on its first call and sets it on the fragment; later calls on the same component
 * reuse that presenter.
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.PersonalInfoContract;
import com.soltefen.user.mvp.model.PersonalInfoModel;
import com.soltefen.user.mvp.presenter.PersonalInfoPresenter;
import com.soltefen.user.mvp.presenter.PersonalInfoPresenterFactory;
import com.soltefen.user.mvp.ui.fragment.PersonalInfoFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserFragmentComponent implements PersonalInfoComponent {
  private final AppComponent appComponent;

  private final Provider<PersonalInfoContract.PersonalInfoContractView> view;

  private final Provider<PersonalInfoModel> personalInfoModel;

  private final Provider<PersonalInfoPresenter> presenter;

  private UserFragmentComponent(AppComponent appComponent, PersonalInfoContract.PersonalInfoContractView viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // The model is created lazily and once, on the presenter's first build.
    this.personalInfoModel = DoubleCheck.provider(() -> new PersonalInfoModel(repositoryManager.get()));
    // The presenter gets the model provider, not a model, so the model's construction follows the
    // presenter's own first request.
    this.presenter = DoubleCheck.provider(PersonalInfoPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, personalInfoModel));
  }

  public static PersonalInfoComponent.PersonalInfoComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(PersonalInfoFragment instance) {
    // The fragment base injector stores the presenter, and this get is where construction actually
    // happens.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
  }

  private static final class Builder implements PersonalInfoComponent.PersonalInfoComponentBuilder {
    private AppComponent appComponent;

    private PersonalInfoContract.PersonalInfoContractView view;

    @Override
    public PersonalInfoComponent.PersonalInfoComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PersonalInfoComponent.PersonalInfoComponentBuilder view(PersonalInfoContract.PersonalInfoContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PersonalInfoComponent build() {
      // The component throws here, at build time, if either required value was never supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, PersonalInfoContract.PersonalInfoContractView.class);
      return new UserFragmentComponent(appComponent, view);
    }
  }
}
