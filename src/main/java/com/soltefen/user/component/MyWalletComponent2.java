/*
 * Declares an activity-scoped Dagger graph that injects MyWalletActivity using RechargeModule
 * bindings and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.RechargeModule;
import com.soltefen.user.mvp.contract.WalletContract;
import com.soltefen.user.mvp.ui.activity.MyWalletActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 我的钱包
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = RechargeModule.class)
public interface MyWalletComponent2 {
    /**
     * Fills the activity's injectable members. Activity-scoped objects are shared only within this
     * component instance.
     */
    void inject(MyWalletActivity activity);

    @Component.Builder
    interface MyWalletComponentBuilder {
        /**
         * Required, since AppComponent is a component dependency. It supplies the application-wide
         * objects.
         */
        MyWalletComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this exact view for any WalletContract.MyWalletContractView dependency.
         */
        @BindsInstance
        MyWalletComponentBuilder view(WalletContract.MyWalletContractView view);

        /**
         * Fails unless both the view and AppComponent are set. Each call builds a separate graph.
         */
        MyWalletComponent2 build();
    }
}
