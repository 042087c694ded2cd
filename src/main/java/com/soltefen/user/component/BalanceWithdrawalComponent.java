package com.soltefen.user.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.BalanceWithdrawalModule;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract;
import com.soltefen.user.mvp.ui.activity.BalanceWithdrawalActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link BalanceWithdrawalComponent} 中的依赖注入给 {@link BalanceWithdrawalActivity}
 * 方便管理{@link BalanceWithdrawalActivity} 内的成员变量
 */
@ActivityScope
@Component(modules = BalanceWithdrawalModule.class, dependencies = AppComponent.class)
public interface BalanceWithdrawalComponent {

    /**
     * Fills the activity's injected members from this graph. Scoped bindings are shared by every
     * injection through the same component instance but never across separately built components.
     */
    void inject(BalanceWithdrawalActivity balanceWithdrawalActivity);

    @Component.Builder
    interface BalanceWithdrawalComponentBuilder {
        /**
         * 设置用于构造 {@link BalanceWithdrawalModule} 的 {@link BalanceWithdrawalContract.BalanceWithdrawalContractView} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link BalanceWithdrawalContract.BalanceWithdrawalContractView} 对象与 {@link BalanceWithdrawalModule} 中的成员变量绑定
         */
        @BindsInstance
        BalanceWithdrawalComponentBuilder view(BalanceWithdrawalContract.BalanceWithdrawalContractView view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        BalanceWithdrawalComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException when setView or setAppComponent was left out. A null
         * argument to either is rejected at once, not here.
         */
        BalanceWithdrawalComponent build();
    }
}
