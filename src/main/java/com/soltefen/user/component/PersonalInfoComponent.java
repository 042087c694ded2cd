/*
 * Declares a fragment-scoped Dagger graph that injects PersonalInfoFragment from
 * AbstractUserModule and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.AbstractUserModule;
import com.soltefen.user.mvp.contract.PersonalInfoContract;
import com.soltefen.user.mvp.ui.fragment.PersonalInfoFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = AbstractUserModule.class, dependencies = AppComponent.class)
public interface PersonalInfoComponent {
  /**
   * Fragment-scoped objects are cached for as long as this component instance exists.
   */
  void inject(PersonalInfoFragment personalInfoFragment);

  @Component.Builder
  public interface PersonalInfoComponentBuilder {
    PersonalInfoComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Binds this PersonalInfoContract.PersonalInfoContractView for every dependency of that type.
     * It must be set before build().
     */
    @BindsInstance
    PersonalInfoComponentBuilder view(PersonalInfoContract.PersonalInfoContractView view);

    PersonalInfoComponent build();
  }
}
