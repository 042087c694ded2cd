/*
 * Declares the ActivityScope injector for CreateGroupActivity. The builder binds the create-group
 * view as an instance and takes the AppComponent, and both are needed before build.
 * CommonGroupModule adds bindings beyond those AppComponent exposes, and inject fills the
 * activity's injectable fields.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.easeim.di.provider.CommonGroupModule;
import com.soltefen.easeim.mvp.contract.CreateGroupContract;
import com.soltefen.easeim.mvp.ui.activity.CreateGroupActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CommonGroupModule.class)
public interface CreateGroupComponent {
    void inject(CreateGroupActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CreateGroupContract.CreateGroupView view);

        Builder appComponent(AppComponent appComponent);

        CreateGroupComponent build();
    }
}
