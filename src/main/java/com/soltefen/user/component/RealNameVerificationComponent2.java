/*
 * Declares an activity-scoped Dagger graph that injects RealNameVerificationActivity from
 * AbstractUserBindingModule bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.AbstractUserBindingModule;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;
import com.soltefen.user.mvp.ui.activity.RealNameVerificationActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 实名认证 activity
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = AbstractUserBindingModule.class )
public interface RealNameVerificationComponent2 {
    /**
     * Fills the activity's injectable members. Activity-scoped bindings are cached per component
     * instance, so each new build starts fresh.
     */
    void inject(RealNameVerificationActivity activity);

    @Component.Builder
    interface RealNameVerificationComponentBuilder {
        /**
         * Required, because AppComponent is a declared dependency. It supplies the objects shared
         * across the application.
         */
        RealNameVerificationComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this exact view for any RealNameVerificationContract.RealNameContractView dependency; build fails
         * without it.
         */
        @BindsInstance
        RealNameVerificationComponentBuilder view(RealNameVerificationContract.RealNameContractView view);

        /**
         * Checks that both builder inputs were supplied, then returns a new, independent graph.
         */
        RealNameVerificationComponent2 build();
    }
}
