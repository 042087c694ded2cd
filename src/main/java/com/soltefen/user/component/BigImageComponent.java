package com.soltefen.user.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.BigImageModule;
import com.soltefen.user.mvp.contract.BigImageContract;
import com.soltefen.user.mvp.ui.activity.BigImageActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link BigImageComponent} 中的依赖注入给 {@link BigImageActivity}
 * 方便管理{@link BigImageActivity} 内的成员变量
 */
@ActivityScope
@Component(modules = BigImageModule.class, dependencies = AppComponent.class)
public interface BigImageComponent {

    /**
     * Injects the activity's members. It has to run before the activity reads them, because the
     * fields stay unset until this call.
     */
    void inject(BigImageActivity bigImageActivity);

    @Component.Builder
    interface BigImageComponentBuilder {
        /**
         * 设置用于构造 {@link BigImageModule} 的 {@link BigImageContract.BigImageContractView} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link BigImageContract.BigImageContractView} 对象与 {@link BigImageModule} 中的成员变量绑定
         */
        @BindsInstance
        BigImageComponentBuilder view(BigImageContract.BigImageContractView view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        BigImageComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Requires both setters to have been called, otherwise IllegalStateException. Repeated
         * setter calls overwrite, so the last value wins.
         */
        BigImageComponent build();
    }
}
