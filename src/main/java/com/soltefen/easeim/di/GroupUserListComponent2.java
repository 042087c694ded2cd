/*
 * Declares the activity-scoped injector for GroupUserListActivity, built from GroupModule plus the
 * services AppComponent exports. The builder needs both the view and AppComponent before build
 * succeeds.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.GroupModule;
import com.soltefen.easeim.mvp.contract.GroupUserListContract;
import com.soltefen.easeim.mvp.ui.activity.GroupUserListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
// module 和 appComponent
@Component(modules = GroupModule.class, dependencies = AppComponent.class)
// 与 Activity 的交互是通过该接口
public interface GroupUserListComponent2 {
    void inject(GroupUserListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes an injectable instance within this graph, available to
         * GroupModule's bindings.
         */
        @BindsInstance
        Builder view(GroupUserListContract.GroupUserListContractView view);

        Builder appComponent(AppComponent appComponent);

        GroupUserListComponent2 build();
    }
}
