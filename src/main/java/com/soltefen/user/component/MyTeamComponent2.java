/*
 * Declares an activity-scoped Dagger graph that injects MyTeamActivity from MemberListModule
 * bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.MemberListModule;
import com.soltefen.user.mvp.contract.TeamContract;
import com.soltefen.user.mvp.ui.activity.MyTeamActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 我的团队
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = MemberListModule.class)
public interface MyTeamComponent2 {
    /**
     * Scoped objects are cached per component instance, so build a new component for each
     * activity.
     */
    void inject(MyTeamActivity activity);

    @Component.Builder
    interface MyTeamComponentBuilder {
        MyTeamComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds the given TeamContract.View for every dependency of that type. build() requires
         * it.
         */
        @BindsInstance
        MyTeamComponentBuilder view(TeamContract.View view);

        MyTeamComponent2 build();
    }
}
