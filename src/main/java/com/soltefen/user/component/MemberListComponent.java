/*
 * Declares an activity-scoped Dagger graph that injects MemberListActivity using MemberModule and
 * AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.MemberModule;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.ui.activity.MemberListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MemberModule.class, dependencies = AppComponent.class)
public interface MemberListComponent {
  /**
   * Activity-scoped objects are cached for the lifetime of the component instance that performs
   * this call.
   */
  void inject(MemberListActivity memberListActivity);

  @Component.Builder
  public interface MemberListComponentBuilder {
    MemberListComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Binds the given MemberListContract.View for every dependency of that type. It is required
     * before build().
     */
    @BindsInstance
    MemberListComponentBuilder view(MemberListContract.View view);

    MemberListComponent build();
  }
}
