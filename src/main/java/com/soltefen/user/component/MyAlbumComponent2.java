/*
 * Declares an activity-scoped Dagger graph that injects MyAlbumActivity from AlbumModule bindings
 * and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.AlbumModule;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AlbumModule.class)
public interface MyAlbumComponent2 {
    /**
     * Build the component before calling this. Scoped objects are shared only within that
     * instance.
     */
    void inject(MyAlbumActivity activity);

    @Component.Builder
    interface MyAlbumComponentBuilder {
        MyAlbumComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this AlbumContract.AlbumView for every dependency of that type. build() fails if
         * it is unset.
         */
        @BindsInstance
        MyAlbumComponentBuilder view(AlbumContract.AlbumView view);

        MyAlbumComponent2 build();
    }
}
