/*
 * Declares an activity-scoped Dagger graph that injects RechargeActivity from RechargeCommonModule
 * bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.RechargeCommonModule;
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.ui.activity.RechargeActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 充值
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = RechargeCommonModule.class)
public interface RechargeComponent2 {
    /**
     * Fills the activity's injectable members. Activity-scoped objects are cached per component
     * instance.
     */
    void inject(RechargeActivity activity);

    @Component.Builder
    interface RechargeComponentBuilder {
        /**
         * Required before build(), because AppComponent is a declared component dependency.
         */
        RechargeComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this exact view for any RechargeContract.RechargeView dependency.
         */
        @BindsInstance
        RechargeComponentBuilder view(RechargeContract.RechargeView view);

        RechargeComponent2 build();
    }
}
