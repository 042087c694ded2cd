/*
 * Dagger component for the detail activity: it injects ActiveDetailActivity, takes shared objects
 * from AppComponent and its own bindings from JoinActiveModule, within activity scope.
 */
package com.soltefen.active.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.di.JoinActiveModule;
import com.soltefen.active.mvp.contract.CommonContract;
import com.soltefen.active.mvp.ui.activity.ActiveDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = {JoinActiveModule.class}, dependencies = {AppComponent.class})
public interface ActiveDetailComponent {
    void inject(ActiveDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound directly as an instance; both view and appComponent must be supplied
         * before build.
         */
        @BindsInstance
        ActiveDetailComponent.Builder view(CommonContract.CommonView view);

        ActiveDetailComponent.Builder appComponent(AppComponent appComponent);

        ActiveDetailComponent build();
    }
}
