/*
 * Declares a fragment-scoped Dagger graph that injects MemberGridsFragment using MemberGridModule
 * and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.MemberGridModule;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.ui.fragment.MemberGridsFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MemberGridModule.class, dependencies = AppComponent.class)
public interface MemberGridsComponent {
  /**
   * Build a new component for each fragment instance so scoped objects are not carried over.
   */
  void inject(MemberGridsFragment memberGridsFragment);

  @Component.Builder
  public interface MemberGridsComponentBuilder {
    MemberGridsComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Binds this MemberGridsContract.MemberGridsView for every dependency of that type. It must be
     * set before build().
     */
    @BindsInstance
    MemberGridsComponentBuilder view(MemberGridsContract.MemberGridsView view);

    MemberGridsComponent build();
  }
}
