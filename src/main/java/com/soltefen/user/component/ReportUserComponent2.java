/*
 * Declares an activity-scoped Dagger graph that injects ReportUserActivity from MediaModule
 * bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.MediaModule;
import com.soltefen.user.mvp.contract.ReportUserContract;
import com.soltefen.user.mvp.ui.activity.ReportUserActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MediaModule.class)
public interface ReportUserComponent2 {
    /**
     * Fills the activity's injectable members. Scoped objects are shared only by injections made
     * through the same component instance.
     */
    void inject(ReportUserActivity activity);

    @Component.Builder
    interface ReportUserComponentBuilder {
        /**
         * Required, since AppComponent is a component dependency and build() checks for it.
         */
        ReportUserComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this exact view for any ReportUserContract.ReportUserView dependency.
         */
        @BindsInstance
        ReportUserComponentBuilder view(ReportUserContract.ReportUserView view);

        ReportUserComponent2 build();
    }
}
