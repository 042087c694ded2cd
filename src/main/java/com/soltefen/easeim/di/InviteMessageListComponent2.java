/*
 * Declares the activity-scoped injector for InviteMessageListActivity, built from
 * InviteMessageModule plus the services AppComponent exports. The builder needs both the view and
 * AppComponent before build succeeds.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.InviteMessageModule;
import com.soltefen.easeim.mvp.contract.InviteMessageListContract;
import com.soltefen.easeim.mvp.ui.activity.InviteMessageListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
// module 和 appComponent
@Component(modules = InviteMessageModule.class, dependencies = AppComponent.class)
// 与 Activity 的交互是通过该接口
public interface InviteMessageListComponent2 {
    /**
     * Fills the activity's injected fields; it needs a component produced by build.
     */
    void inject(InviteMessageListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes an injectable instance within this graph.
         */
        @BindsInstance
        Builder view(InviteMessageListContract.InviteMessageListContractView view);

        Builder appComponent(AppComponent appComponent);

        InviteMessageListComponent2 build();
    }
}
