/*
 * Declares the activity-scoped injector for FateMatchActivity, built from FateMatchModule plus the
 * services AppComponent exports. The builder needs both the view and AppComponent before build
 * succeeds.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.FateMatchModule;
import com.soltefen.easeim.mvp.contract.MatchContract;
import com.soltefen.easeim.mvp.ui.activity.FateMatchActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
// module 和 appComponent
@Component(modules = FateMatchModule.class, dependencies = AppComponent.class)
// 与 Activity 的交互是通过该接口
public interface FateMatchComponent {
    void inject(FateMatchActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes an injectable instance within this graph.
         */
        @BindsInstance
        Builder view(MatchContract.FateMatchContractView view);

        Builder appComponent(AppComponent appComponent);

        FateMatchComponent build();
    }
}
