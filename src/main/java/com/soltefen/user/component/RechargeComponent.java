/*
 * Connects a RechargeActivity to a RechargePresenter. The builder requires the AppComponent and
 * the view. The constructor sets up memoized providers for a CommonModel and a RechargeModel, both
 * built on the app's repository manager, and passes them with the view and app-wide services to
 * the presenter factory. Nothing is built until inject requests the presenter, which is then set
 * on the activity through the activity base injector.
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.presenter.RechargePresenter;
import com.soltefen.user.mvp.presenter.RechargePresenterFactory;
import com.soltefen.user.mvp.ui.activity.RechargeActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class RechargeComponent implements RechargeComponent2 {
  private final AppComponent appComponent;

  private final Provider<RechargeContract.RechargeView> view;

  private final Provider<CommonModel> commonModel;

  private final Provider<RechargeModel> rechargeModel;

  private final Provider<RechargePresenter> presenter;

  private RechargeComponent(AppComponent appComponent, RechargeContract.RechargeView viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // Both models read the repository manager through the same deferred method reference, so each
    // gets it only at its own first build.
    this.commonModel = DoubleCheck.provider(() -> new CommonModel(repositoryManager.get()));
    this.rechargeModel = DoubleCheck.provider(() -> new RechargeModel(repositoryManager.get()));
    // Caching the presenter means both models are created at most once per component, even if
    // inject is called again.
    this.presenter = DoubleCheck.provider(RechargePresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, commonModel, rechargeModel));
  }

  public static RechargeComponent2.RechargeComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(RechargeActivity instance) {
    // The first call here creates the two models and the presenter, in that dependency order,
    // inside the presenter factory.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
  }

  private static final class Builder implements RechargeComponent2.RechargeComponentBuilder {
    private AppComponent appComponent;

    private RechargeContract.RechargeView view;

    @Override
    public RechargeComponent2.RechargeComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public RechargeComponent2.RechargeComponentBuilder view(RechargeContract.RechargeView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RechargeComponent2 build() {
      // The setters throw on null, and this line throws when a setter was never called at all.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, RechargeContract.RechargeView.class);
      return new RechargeComponent(appComponent, view);
    }
  }
}
