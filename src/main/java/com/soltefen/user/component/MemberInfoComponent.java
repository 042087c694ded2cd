package com.soltefen.user.component;

import com.jess.arms.di.a.a_2;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.ModelModule;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ActivityScope bindings from ModelModule live once per component. Both setters must be called
 * before build.
 */
@ActivityScope
@Component(modules = ModelModule.class, dependencies = a_2.class)
public interface MemberInfoComponent {
  void inject(MemberInfoActivity memberInfoActivity);

  @Component.Builder
  public interface MemberInfoComponentBuilder {
    MemberInfoComponentBuilder setAppComponent(a_2 appComponent);

    /**
     * Binds this view instance into the graph for MemberInfoContract.View.
     */
    @BindsInstance
    MemberInfoComponentBuilder setView(MemberInfoContract.View view);

    MemberInfoComponent build();
  }
}
