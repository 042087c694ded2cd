/*
 * Declares the Dagger graph that injects AddContactActivity, combining AddContactModule bindings
 * with the objects AppComponent exposes.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.AddContactModule;
import com.soltefen.user.mvp.contract.ListContract;
import com.soltefen.user.mvp.ui.activity.AddContactActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 *  添加联系人
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = AddContactModule.class)
public interface AddContactComponent {

    /**
     * Fills the activity's injectable members. The component must be built first, with both
     * builder methods called.
     */
    void inject(AddContactActivity activity);

    @Component.Builder
    interface AddContactComponentBuilder{

        /**
         * Required, because AppComponent is a declared dependency and build() cannot finish
         * without it.
         */
        AddContactComponentBuilder appComponent(AppComponent appComponent);
        /**
         * Binds this view instance into the graph for ListContract.AddContactContractModel.
         */
        @BindsInstance
        AddContactComponentBuilder view(ListContract.AddContactContractModel view);

        AddContactComponent build();

    }
}
