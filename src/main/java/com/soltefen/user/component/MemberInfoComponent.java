/*
 * Declares an activity-scoped Dagger graph that injects MemberInfoActivity from ModelModule
 * bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.ModelModule;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ModelModule.class, dependencies = AppComponent.class)
public interface MemberInfoComponent {
  void inject(MemberInfoActivity memberInfoActivity);

  @Component.Builder
  public interface MemberInfoComponentBuilder {
    MemberInfoComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Binds the given MemberInfoContract.View for every dependency of that type. build() fails
     * without it.
     */
    @BindsInstance
    MemberInfoComponentBuilder view(MemberInfoContract.View view);

    /**
     * Requires both builder inputs. Each call yields an independent graph.
     */
    MemberInfoComponent build();
  }
}
