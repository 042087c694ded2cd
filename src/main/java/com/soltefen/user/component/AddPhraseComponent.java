package com.soltefen.user.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.AddPhraseModule;
import com.soltefen.user.mvp.contract.NoticeContract;
import com.soltefen.user.mvp.ui.activity.AddPhraseActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link AddPhraseComponent} 中的依赖注入给 {@link AddPhraseActivity}
 * 方便管理{@link AddPhraseActivity} 内的成员变量
 */
@ActivityScope
@Component(modules = AddPhraseModule.class, dependencies = AppComponent.class)
public interface AddPhraseComponent {

    /**
     * Injects the activity's members. It must be called before the activity touches them, since
     * nothing is filled in until this runs.
     */
    void inject(AddPhraseActivity addPhraseActivity);

    @Component.Builder
    interface AddPhraseComponentBuilder {
        /**
         * 设置用于构造 {@link AddPhraseModule} 的 {@link NoticeContract.AddPhraseContract} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link NoticeContract.AddPhraseContract} 对象与 {@link AddPhraseModule} 中的成员变量绑定
         */
        @BindsInstance
        AddPhraseComponentBuilder view(NoticeContract.AddPhraseContract view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        AddPhraseComponentBuilder appComponent(AppComponent appComponent);

        /**
         * setView and setAppComponent must both be called first, or this throws
         * IllegalStateException. A null passed to either setter is rejected on the spot.
         */
        AddPhraseComponent build();
    }

}
