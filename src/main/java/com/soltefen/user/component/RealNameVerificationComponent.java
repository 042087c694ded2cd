/*
 * Connects a RealNameVerificationActivity to its presenter. Unlike the fragment components, this
 * one builds no model. The presenter factory receives only the view and four app-wide services,
 * each read lazily from the AppComponent through method references. A builder requires both the
 * AppComponent and the view before it will construct the component. inject gets the memoized
 * presenter and sets it on the activity through the activity base-class injector, so repeated
 * injections on one component share one presenter.
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;
import com.soltefen.user.mvp.presenter.RealNameVerificationPresenter;
import com.soltefen.user.mvp.presenter.RealNameVerificationPresenterFactory;
import com.soltefen.user.mvp.ui.activity.RealNameVerificationActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RealNameVerificationComponent implements RealNameVerificationComponent2 {
  private final AppComponent appComponent;

  private final Provider<RealNameVerificationContract.RealNameContractView> view;

  private final Provider<RealNameVerificationPresenter> presenter;

  private RealNameVerificationComponent(AppComponent appComponent, RealNameVerificationContract.RealNameContractView viewParam) {
    this.appComponent = appComponent;
    // The caller's view instance is wrapped as a constant provider and handed to the presenter
    // unchanged.
    this.view = InstanceFactory.create(viewParam);
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // DoubleCheck makes the first get construct the presenter and every later get return that same
    // object.
    this.presenter = DoubleCheck.provider(RealNameVerificationPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager));
  }

  public static RealNameVerificationComponent2.RealNameVerificationComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(RealNameVerificationActivity instance) {
    // The activity base injector is used here, not the fragment one, because the target is an
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
  }

  private static final class Builder implements RealNameVerificationComponent2.RealNameVerificationComponentBuilder {
    private AppComponent appComponent;

    private RealNameVerificationContract.RealNameContractView view;

    @Override
    public RealNameVerificationComponent2.RealNameVerificationComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public RealNameVerificationComponent2.RealNameVerificationComponentBuilder view(RealNameVerificationContract.RealNameContractView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RealNameVerificationComponent2 build() {
      // Each setter throws on null, and build throws on any setter that was skipped, so a
      // component always has both values.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, RealNameVerificationContract.RealNameContractView.class);
      return new RealNameVerificationComponent(appComponent, view);
    }
  }
}
