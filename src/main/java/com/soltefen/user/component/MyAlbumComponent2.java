package com.soltefen.user.component;

import com.jess.arms.di.a.a_2;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.AlbumModule;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * ActivityScope bindings from AlbumModule live once per component. build needs both setters.
 */
@ActivityScope
@Component(dependencies = a_2.class, modules = AlbumModule.class)
public interface MyAlbumComponent2 {
    void inject(MyAlbumActivity activity);

    @Component.Builder
    interface MyAlbumComponentBuilder {
        MyAlbumComponentBuilder setAppComponent(a_2 appComponent);

        /**
         * The bound type is AlbumContract.AlbumView. Modules must depend on that exact type.
         */
        @BindsInstance
        MyAlbumComponentBuilder setView(AlbumContract.AlbumView view);

        MyAlbumComponent2 build();
    }
}
