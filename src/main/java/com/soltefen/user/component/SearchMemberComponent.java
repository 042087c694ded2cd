/*
 * Declares an activity-scoped Dagger graph that injects SearchMemberActivity from
 * MemberListModule2 bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.MemberListModule2;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.ui.activity.SearchMemberActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 搜索成员
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = MemberListModule2.class)
public interface SearchMemberComponent {

    /**
     * Scoped objects are cached per component instance, so build a new component for each
     * activity.
     */
    void inject(SearchMemberActivity activity);

    @Component.Builder
    interface SearchMemberComponentBuilder {
        SearchMemberComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds the given SearchMemberContract.View for every dependency of that type. build()
         * fails without it.
         */
        @BindsInstance
        SearchMemberComponentBuilder view(SearchMemberContract.View view);

        SearchMemberComponent build();

    }
}
