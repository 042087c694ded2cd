/*
 * Declares the activity-scoped Dagger graph that injects a ReleaseActiveActivity from CommonModule
 * bindings and from the objects AppComponent exposes. One CommonModule binding supplies ToolModel
 * through ToolModelFactory. The builder must get a UserListLoadingView instance and the
 * AppComponent before build().
 */
package com.soltefen.active.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.di.CommonModule;
import com.soltefen.active.mvp.contract.UserListLoadingContract;
import com.soltefen.active.mvp.ui.activity.ReleaseActiveActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

@ActivityScope
@Component(modules = CommonModule.class, dependencies = AppComponent.class)
public interface ReleaseActiveComponent {

    void inject(ReleaseActiveActivity activity);

    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(UserListLoadingContract.UserListLoadingView view);
        
        Builder appComponent(AppComponent appComponent);

        ReleaseActiveComponent build();
    }
}
