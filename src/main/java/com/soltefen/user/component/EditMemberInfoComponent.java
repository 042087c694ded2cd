/*
 * Declares one Dagger graph that can inject either EditMemberInfoActivity or
 * ModifyMemberInfoActivity, using SettingsModelModule bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.SettingsModelModule;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SettingsModelModule.class, dependencies = AppComponent.class)
public interface EditMemberInfoComponent {
    /**
     * Bindings in ActivityScope are cached per component instance. Both inject methods called on
     * the same instance therefore share them.
     */
    void inject(EditMemberInfoActivity editMemberInfoActivity);

    @Component.Builder
    interface EditMemberInfoComponentBuilder {
        /**
         * Required before build(), since AppComponent is a component dependency.
         */
        EditMemberInfoComponentBuilder appComponent(AppComponent appComponent);

        /**
         * The view type is ModifyMemberInfoContract.ModifyMemberInfoView for both inject methods below.
         */
        @BindsInstance
        EditMemberInfoComponentBuilder view(ModifyMemberInfoContract.ModifyMemberInfoView view);

        EditMemberInfoComponent build();
    }

    /**
     * Second injection target. Building a separate component for this activity gives it its own
     * bound view and scoped objects.
     */
    void inject(ModifyMemberInfoActivity modifyMemberInfoActivity);

}
