package com.soltefen.active.component;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.active.di.FragmentActiveModule;
import com.soltefen.active.mvp.contract.UserListContract;
import com.soltefen.active.mvp.ui.fragment.HotActiveFragment;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

/**
 * FragmentScope bindings from FragmentActiveModule live as long as this component; build() needs a
 * UserListView and an AppComponent dependency.
 */
@FragmentScope
@Component(modules = FragmentActiveModule.class, dependencies = AppComponent.class)
public interface HotActiveComponent {

    void inject(HotActiveFragment fragment);

    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(UserListContract.UserListView userListView);

        Builder appComponent(AppComponent appComponent);

        HotActiveComponent build();
    }
}
