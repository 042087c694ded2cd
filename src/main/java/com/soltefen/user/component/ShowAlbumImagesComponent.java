package com.soltefen.user.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.UserModule;
import com.soltefen.user.mvp.contract.ShowAlbumImagesContract;
import com.soltefen.user.mvp.ui.activity.ShowAlbumImagesActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * 通过 Dagger 将{@link ShowAlbumImagesComponent} 中的依赖注入给 {@link ShowAlbumImagesActivity}
 * 方便管理{@link ShowAlbumImagesActivity} 内的成员变量
 */
@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface ShowAlbumImagesComponent {

    /**
     * Injects the activity's members. Calling it again on the same component instance reuses any
     * scoped objects rather than creating new ones.
     */
    void inject(ShowAlbumImagesActivity activity);

    @Component.Builder
    interface ShowAlbumImagesComponentBuilder {
        /**
         * 设置用于构造 {@link UserModule} 的 {@link ShowAlbumImagesContract.ShowAlbumImagesView} 对象, {@link BindsInstance} 注解可以在 Component 构建时将该 {@link ShowAlbumImagesContract.ShowAlbumImagesView} 对象与 {@link UserModule} 中的成员变量绑定
         */
        @BindsInstance
        ShowAlbumImagesComponentBuilder view(ShowAlbumImagesContract.ShowAlbumImagesView view);

        /**
         * 传入 Component 依赖的 {@link AppComponent}
         */
        ShowAlbumImagesComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Both setters are required. A missing view or app component makes this throw
         * IllegalStateException, and a null argument to either setter is rejected immediately.
         */
        ShowAlbumImagesComponent build();
    }
}
