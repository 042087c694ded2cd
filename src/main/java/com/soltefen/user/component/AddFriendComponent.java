/*
 * Dagger component declaration for AddFriendActivity, built on AppComponent and AddFriendModule.
 * The builder must receive the AppComponent and the view; the view is bound with @BindsInstance so
 * it can be injected as AddFriendContract.View. inject fills the activity's members.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.AddFriendModule;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.ui.activity.AddFriendActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AddFriendModule.class, dependencies = AppComponent.class)
public interface AddFriendComponent {
    void inject(AddFriendActivity activity);

    @Component.Builder
    interface AddFriendComponentBuilder {
        AddFriendComponentBuilder bindAppComponent(AppComponent appComponent);

        @BindsInstance
        AddFriendComponentBuilder bindView(AddFriendContract.View view);

        AddFriendComponent build();
    }
}
