/*
 * Declares an activity-scoped Dagger graph that injects a JoinActiveActivity from
 * ReleaseActiveModule bindings and the objects AppComponent exposes. The builder must receive a
 * LoadingView, bound as an instance, and the AppComponent before build() succeeds.
 */
package com.soltefen.active.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.di.ReleaseActiveModule;
import com.soltefen.active.mvp.contract.LoadingContract;
import com.soltefen.active.mvp.ui.activity.JoinActiveActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

@ActivityScope
@Component(modules = ReleaseActiveModule.class, dependencies = AppComponent.class)
public interface JoinActiveComponent {

    void inject(JoinActiveActivity activity);

    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder view(LoadingContract.LoadingView loadingView);

        Builder appComponent(AppComponent component);

        JoinActiveComponent build();
    }
}
