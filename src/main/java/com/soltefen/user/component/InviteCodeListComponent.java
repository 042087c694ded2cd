/*
 * Declares a fragment-scoped Dagger graph that injects InviteCodeListFragment from
 * InviteCodeModule bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.InviteCodeModule;
import com.soltefen.user.mvp.contract.InviteCodeListContract;
import com.soltefen.user.mvp.ui.fragment.InviteCodeListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = InviteCodeModule.class, dependencies = AppComponent.class)
public interface InviteCodeListComponent {
  /**
   * Fills the fragment's injectable members. Fragment-scoped objects live as long as this
   * component instance.
   */
  void inject(InviteCodeListFragment inviteCodeListFragment);

  @Component.Builder
  public interface InviteCodeListComponentBuilder {
    /**
     * Required, since AppComponent is listed as a dependency of this component.
     */
    InviteCodeListComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Binds this exact view instance for any InviteCodeListContract.InviteCodeListModel dependency.
     */
    @BindsInstance
    InviteCodeListComponentBuilder view(InviteCodeListContract.InviteCodeListModel view);

    /**
     * Fails unless both the view and AppComponent have been supplied.
     */
    InviteCodeListComponent build();
  }
}
