/*
 * Declares the activity-scoped injector for GroupInfoActivity, built from GroupInfoModule plus the
 * services AppComponent exports. The builder needs both the view and AppComponent before build
 * succeeds.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.GroupInfoModule;
import com.soltefen.easeim.mvp.contract.GroupInfoContract;
import com.soltefen.easeim.mvp.ui.activity.GroupInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
// module 和 appComponent
@Component(modules = GroupInfoModule.class, dependencies = AppComponent.class)
// 与 Activity 的交互是通过该接口
public interface GroupInfoComponent2 {
    void inject(GroupInfoActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes an injectable instance within this graph.
         */
        @BindsInstance
        Builder view(GroupInfoContract.GroupInfoContractView view);

        Builder appComponent(AppComponent appComponent);

        GroupInfoComponent2 build();
    }
}
