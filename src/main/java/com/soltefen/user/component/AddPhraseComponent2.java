/*
 * Implements AddPhraseComponent by wiring providers: one for the view instance, one for a
 * SettingModel built over the app's repository manager, and one for an AddPhrasePresenter built
 * from these plus app-wide services. The constructor only sets up the providers. Nothing is
 * created until inject calls presenter.get(), which builds the model and then the presenter, each
 * once per component instance. To use it, call builder(), set both appComponent and view, then
 * call build().
 */
package com.soltefen.user.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.contract.NoticeContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.presenter.AddPhrasePresenter;
import com.soltefen.user.mvp.presenter.AddPhrasePresenterFactory;
import com.soltefen.user.mvp.ui.activity.AddPhraseActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddPhraseComponent2 implements AddPhraseComponent {
  private final AppComponent appComponent;

  private final Provider<NoticeContract.AddPhraseContract> view;

  private final Provider<SettingModel> settingModel;

  private final Provider<AddPhrasePresenter> presenter;

  private AddPhraseComponent2(AppComponent appComponent, NoticeContract.AddPhraseContract viewParam) {
    this.appComponent = appComponent;
    // Wraps the already-built view so it can be passed around as a Provider; every get() returns
    // that same object.
    this.view = InstanceFactory.create(viewParam);
    // The method reference defers the call into AppComponent until the model is first built.
    Provider<IRepositoryManager> repositoryManager = appComponent::repositoryManager;
    // DoubleCheck memoizes the result: the first get() builds the model, and every later get()
    // returns that same instance.
    this.settingModel = DoubleCheck.provider(() -> new SettingModel(repositoryManager.get()));
    // The presenter receives providers, not values, so the app services and the model are fetched
    // only when the presenter itself is first built.
    this.presenter = DoubleCheck.provider(AddPhrasePresenterFactory.create(view, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager, settingModel));
  }

  public static AddPhraseComponent.AddPhraseComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(AddPhraseActivity instance) {
    // The first inject builds the presenter; injecting again from the same component hands over
    // the same presenter object.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
  }

  private static final class Builder implements AddPhraseComponent.AddPhraseComponentBuilder {
    private AppComponent appComponent;

    private NoticeContract.AddPhraseContract view;

    @Override
    public AddPhraseComponent.AddPhraseComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AddPhraseComponent.AddPhraseComponentBuilder view(NoticeContract.AddPhraseContract view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AddPhraseComponent build() {
      // Throws IllegalStateException, naming the type, if the matching setter was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, NoticeContract.AddPhraseContract.class);
      return new AddPhraseComponent2(appComponent, view);
    }
  }
}
