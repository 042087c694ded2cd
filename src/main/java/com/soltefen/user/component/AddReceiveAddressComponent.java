/*
 * Implements AddReceiveAddressComponent2, giving AddReceiveAddressActivity its presenter. The
 * constructor sets up lazy providers for the view, a ToolModel and a UserModel, both over the
 * app's repository manager, and for an AddReceiveAddressPresenter that combines them with app-wide
 * services. Nothing is created until inject calls presenter.get(), and each object is then built
 * once per component. To use it, call builder(), supply appComponent and view, then call build().
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.AddReceiveAddressPresenter;
import com.soltefen.user.mvp.presenter.AddReceiveAddressPresenterFactory;
import com.soltefen.user.mvp.ui.activity.AddReceiveAddressActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

public final class AddReceiveAddressComponent implements AddReceiveAddressComponent2 {
  private final AppComponent appComponent;

  private final Provider<AddReceiveAddressContract.View> view;

  private final Provider<ToolModel> toolModel;

  private final Provider<UserModel> userModel;

  private final Provider<AddReceiveAddressPresenter> presenter;

  private AddReceiveAddressComponent(AppComponent appComponent, AddReceiveAddressContract.View viewParam) {
    this.appComponent = appComponent;
    this.view = InstanceFactory.create(viewParam);
    // The method reference defers the call into AppComponent until a model is first built; the two
    // models share this provider but each gets its own memoized instance.
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // DoubleCheck makes the first get() build the model, and every later get() return that same
    // object.
    this.toolModel = DoubleCheck.provider(() -> new ToolModel(repositoryManager.get()));
    this.userModel = DoubleCheck.provider(() -> new UserModel(repositoryManager.get()));
    // The argument order must match the parameter order of the presenter factory: view, the four
    // app services, then toolModel and userModel.
    this.presenter = DoubleCheck.provider(AddReceiveAddressPresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, toolModel, userModel));
  }

  public static AddReceiveAddressComponent2.AddReceiveAddressComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(AddReceiveAddressActivity instance) {
    // The first call builds the presenter, and with it both models; repeated inject calls from
    // this component reuse that one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
  }

  private static final class Builder implements AddReceiveAddressComponent2.AddReceiveAddressComponentBuilder {
    private AppComponent appComponent;

    private AddReceiveAddressContract.View view;

    @Override
    public AddReceiveAddressComponent2.AddReceiveAddressComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument fails immediately with a NullPointerException rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AddReceiveAddressComponent2.AddReceiveAddressComponentBuilder view(AddReceiveAddressContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AddReceiveAddressComponent2 build() {
      // Each check throws IllegalStateException if its setter was skipped, so a component is never
      // built with a missing input.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, AddReceiveAddressContract.View.class);
      return new AddReceiveAddressComponent(appComponent, view);
    }
  }
}
