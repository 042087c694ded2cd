package com.soltefen.user.component;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.BalanceListModule;
import com.soltefen.user.mvp.contract.StepContract;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link BalanceListComponent} 中的依赖注入给 {@link BalanceListFragment}
 * 方便管理{@link BalanceListFragment} 内的成员变量
 */
@FragmentScope
@Component(modules = BalanceListModule.class, dependencies = AppComponent.class)
public interface BalanceListComponent {

    /**
     * Injects the fragment's members. Scoped objects are kept for the life of this component, so
     * re-injecting with the same instance reuses them rather than recreating them.
     */
    void inject(BalanceListFragment balanceListFragment);

    @Component.Builder
    interface BalanceListComponentBuilder {
        /**
         * 设置用于构造 {@link BalanceListModule} 的 {@link StepContract.BalanceListContractModel} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link StepContract.BalanceListContractModel} 对象与 {@link BalanceListModule} 中的成员变量绑定
         */
        @BindsInstance
        BalanceListComponentBuilder view(StepContract.BalanceListContractModel view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        BalanceListComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Both setters are mandatory. Omitting either makes build() throw IllegalStateException,
         * and passing null to a setter throws at the call.
         */
        BalanceListComponent build();
    }
}
