/*
 * Declares the activity-scoped injector for MatchingActivity. DaggerMatchingComponent implements
 * it, wiring MatchingModule's models and AppComponent's services into MatchingPresenter.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.MatchingModule;
import com.soltefen.easeim.mvp.contract.MatchingContract;
import com.soltefen.easeim.mvp.ui.activity.MatchingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
// module 和 appComponent
@Component(modules = MatchingModule.class, dependencies = AppComponent.class)
// 与 Activity 的交互是通过该接口
public interface MatchingComponent {
    void inject(MatchingActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * DaggerMatchingComponent's builder overrides this setter, and the instance is bound as
         * MatchingContract.MatchingView.
         */
        @BindsInstance
        Builder matchingView(MatchingContract.MatchingView view);

        Builder appComponent(AppComponent appComponent);

        MatchingComponent build();
    }
}
