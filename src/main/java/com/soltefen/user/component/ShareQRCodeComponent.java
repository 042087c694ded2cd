package com.soltefen.user.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.OtherModule;
import com.soltefen.user.mvp.contract.SettingContract2;
import com.soltefen.user.mvp.ui.activity.ShareQRCodeActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link ShareQRCodeComponent} 中的依赖注入给 {@link ShareQRCodeActivity}
 * 方便管理{@link ShareQRCodeActivity} 内的成员变量
 */
@ActivityScope
@Component(modules = OtherModule.class, dependencies = AppComponent.class)
public interface ShareQRCodeComponent {

    /**
     * Fills the activity's injected members from this component's graph. It must run after build()
     * and before those members are read, or they are still null.
     */
    void inject(ShareQRCodeActivity shareQRCodeActivity);

    @Component.Builder
    interface ShareQRCodeComponentBuilder {
        /**
         * 设置用于构造 {@link OtherModule} 的 {@link SettingContract2.ShareQRCodeContract} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link SettingContract2.ShareQRCodeContract} 对象与 {@link OtherModule} 中的成员变量绑定
         */
        @BindsInstance
        ShareQRCodeComponentBuilder view(SettingContract2.ShareQRCodeContract view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        ShareQRCodeComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if setView or setAppComponent was never called. Passing
         * null to either setter fails at once instead.
         */
        ShareQRCodeComponent build();
    }

}
