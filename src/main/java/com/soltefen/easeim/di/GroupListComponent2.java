/*
 * Declares the activity-scoped injector for GroupListActivity, built from GroupListModule plus the
 * services AppComponent exports. The builder needs both the view and AppComponent before build
 * succeeds.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.GroupListModule;
import com.soltefen.easeim.mvp.contract.GroupListContract;
import com.soltefen.easeim.mvp.ui.activity.GroupListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
// module 和 appComponent
@Component(modules = GroupListModule.class, dependencies = AppComponent.class)
// 与 Activity 的交互是通过该接口
public interface GroupListComponent2 {
    void inject(GroupListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes an injectable instance within this graph.
         */
        @BindsInstance
        Builder view(GroupListContract.GroupListContractView view);

        Builder appComponent(AppComponent appComponent);

        GroupListComponent2 build();
    }
}
