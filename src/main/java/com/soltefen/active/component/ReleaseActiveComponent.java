package com.soltefen.active.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.di.CommonModule;
import com.soltefen.active.mvp.contract.UserListLoadingContract;
import com.soltefen.active.mvp.ui.activity.ReleaseActiveActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Activity-scoped graph using CommonModule. The UserListLoadingView is bound as an instance, so
 * modules can inject it without providing it.
 */
@ActivityScope
@Component(modules = CommonModule.class, dependencies = com.jess.arms.di.a.a_2.class)
public interface ReleaseActiveComponent {

    void inject(ReleaseActiveActivity activity);

    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder userListLoadingView(UserListLoadingContract.UserListLoadingView view);
        
        Builder appComponent(com.jess.arms.di.a.a_2 appComponent);

        ReleaseActiveComponent build();
    }
}
