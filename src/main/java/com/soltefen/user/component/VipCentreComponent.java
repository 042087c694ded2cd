package com.soltefen.user.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.RechargeModule2;
import com.soltefen.user.mvp.contract.VipCentreContract;
import com.soltefen.user.mvp.ui.activity.VipCentreActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link VipCentreComponent} 中的依赖注入给 {@link VipCentreActivity}
 * 方便管理{@link VipCentreActivity} 内的成员变量
 */
@ActivityScope
@Component(modules = {RechargeModule2.class}, dependencies = AppComponent.class)
public interface VipCentreComponent {

    // Fills the activity's injected members. Scoped objects last as long as this component
    // instance, so they are not shared with another built component.
    void inject(VipCentreActivity vipCentreActivity);

    @Component.Builder
    interface VipCentreComponentBuilder {
        /**
         * 设置用于构造 {@link RechargeModule2} 的 {@link VipCentreContract.VipCentreContractModel} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link VipCentreContract.VipCentreContractModel} 对象与 {@link RechargeModule2} 中的成员变量绑定
         */
        @BindsInstance
        VipCentreComponentBuilder view(VipCentreContract.VipCentreContractModel view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        VipCentreComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException naming the missing type when setView or setAppComponent was
         * skipped. Calling a setter twice keeps the last value.
         */
        VipCentreComponent build();
    }
}
