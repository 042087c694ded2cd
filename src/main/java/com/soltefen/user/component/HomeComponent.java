/*
 * Declares a fragment-scoped Dagger graph that injects HomeFragment from CommonHomeModule and
 * AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.CommonHomeModule;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.ui.fragment.HomeFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = CommonHomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {
  void inject(HomeFragment homeFragment);

  @Component.Builder
  public interface HomeComponentBuilder {
    HomeComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Binds the given HomeContract.HomeContractModel as the view. build() requires it to be set.
     */
    @BindsInstance
    HomeComponentBuilder view(HomeContract.HomeContractModel view);

    /**
     * Each call returns a new graph, so scoped objects are not shared between builds.
     */
    HomeComponent build();
  }
}
