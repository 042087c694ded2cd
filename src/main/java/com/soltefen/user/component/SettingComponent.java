/*
 * Declares an activity-scoped Dagger graph that injects SettingActivity from SettingModule
 * bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.SettingModule;
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.ui.activity.SettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SettingModule.class)
public interface SettingComponent {
    /**
     * Fills the activity's injectable members. Activity-scoped objects live as long as this
     * component instance.
     */
    void inject(SettingActivity activity);

    @Component.Builder
    interface SettingComponentBuilder {
        /**
         * Required before build(), because AppComponent is a declared dependency of this
         * component.
         */
        SettingComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this exact view for any SettingContract.SettingView dependency.
         */
        @BindsInstance
        SettingComponentBuilder view(SettingContract.SettingView view);

        SettingComponent build();
    }
}
