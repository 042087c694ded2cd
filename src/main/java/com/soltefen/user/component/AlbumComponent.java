package com.soltefen.user.component;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.AlbumModule2;
import com.soltefen.user.mvp.contract.SubmitContract;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link AlbumComponent} 中的依赖注入给 {@link AlbumFragment}
 * 方便管理{@link AlbumFragment} 内的成员变量
 */
@FragmentScope
@Component(modules = AlbumModule2.class, dependencies = AppComponent.class)
public interface AlbumComponent {

    /**
     * Fragment-scoped bindings live as long as this component instance. Building one component per
     * fragment gives each fragment its own copies.
     */
    void inject(AlbumFragment albumFragment);

    @Component.Builder
    interface AlbumComponentBuilder {
        /**
         * 设置用于构造 {@link AlbumModule2} 的 {@link SubmitContract.AlbumContractModel} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link SubmitContract.AlbumContractModel} 对象与 {@link AlbumModule2} 中的成员变量绑定
         */
        @BindsInstance
        AlbumComponentBuilder view(SubmitContract.AlbumContractModel view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        AlbumComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if the view or the app component was not supplied. Null
         * arguments to the setters are refused immediately.
         */
        AlbumComponent build();
    }
}
