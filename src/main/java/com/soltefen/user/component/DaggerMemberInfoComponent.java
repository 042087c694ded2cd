/*
 * Implements MemberInfoComponent for MemberInfoActivity. The constructor sets up memoized
 * providers for the view, three models (CommonModel, UserModel and GiftModel), each over the app's
 * repository manager, and a MemberInfoPresenter built from these plus app-wide services. Nothing
 * is created until inject calls presenter.get(); that call builds the three models and then the
 * presenter, once per component. To use it, call builder(), supply appComponent and view, then
 * call build().
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.MemberInfoPresenter;
import com.soltefen.user.mvp.presenter.MemberInfoPresenterFactory;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;

public final class DaggerMemberInfoComponent implements MemberInfoComponent {
  private final AppComponent appComponent;

  private final Provider<MemberInfoContract.View> view;

  private final Provider<CommonModel> commonModel;

  private final Provider<UserModel> userModel;

  private final Provider<GiftModel> giftModel;

  private final Provider<MemberInfoPresenter> presenter;

  private DaggerMemberInfoComponent(AppComponent appComponent, MemberInfoContract.View viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    // The method reference defers the call into AppComponent until a model is first built; all
    // three models are created over this same provider.
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // Each model has its own DoubleCheck provider, so each is built at most once and then reused
    // for this component.
    this.commonModel = DoubleCheck.provider(() -> new CommonModel(repositoryManager.get()));
    this.userModel = DoubleCheck.provider(() -> new UserModel(repositoryManager.get()));
    this.giftModel = DoubleCheck.provider(() -> new GiftModel(repositoryManager.get()));
    // The argument order must match the parameter order of the presenter factory: view, the four
    // app services, then the common, user and gift models.
    this.presenter = DoubleCheck.provider(MemberInfoPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, commonModel, userModel, giftModel));
  }

  public static MemberInfoComponent.MemberInfoComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(MemberInfoActivity instance) {
    // The first inject builds the presenter and the three models; later injects from this
    // component reuse that same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
  }

  private static final class Builder implements MemberInfoComponent.MemberInfoComponentBuilder {
    private AppComponent appComponent;

    private MemberInfoContract.View view;

    @Override
    public MemberInfoComponent.MemberInfoComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MemberInfoComponent.MemberInfoComponentBuilder view(MemberInfoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MemberInfoComponent build() {
      // Throws IllegalStateException if appComponent or view was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MemberInfoContract.View.class);
      return new DaggerMemberInfoComponent(appComponent, view);
    }
  }
}
