/*
 * Declares the Dagger graph that injects a JoinedUserListActivity. Its activity-scoped
 * ActiveModule bindings are created once per built component, and anything else they need must
 * come from methods that AppComponent exposes.
 */
package com.soltefen.active.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.di.ActiveModule;
import com.soltefen.active.mvp.contract.ActionContract;
import com.soltefen.active.mvp.ui.activity.JoinedUserListActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * Activity-scoped graph over ActiveModule; the builder needs both the ActionView and the AppComponent
 * dependency before build().
 */
@ActivityScope
@Component(modules = ActiveModule.class, dependencies = AppComponent.class)
public interface JoinedUserListComponent {

    void inject(JoinedUserListActivity activity);

    @Component.Builder
    interface Builder{
        /**
         * Bound as an instance, so every request for ActionView in this graph yields this same
         * object.
         */
        @BindsInstance
        Builder view(ActionContract.ActionView actionView);
        
        Builder appComponent(AppComponent appComponent);

        JoinedUserListComponent build();
    }
}
