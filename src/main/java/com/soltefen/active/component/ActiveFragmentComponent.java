/*
 * Fragment-scoped Dagger component that injects ActiveFragment, using AppComponent for shared
 * objects and EmptyModule for its own bindings.
 */
package com.soltefen.active.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.active.di.EmptyModule;
import com.soltefen.active.mvp.contract.ActiveContract;
import com.soltefen.active.mvp.ui.fragment.ActiveFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = {EmptyModule.class}, dependencies = {AppComponent.class})
public interface ActiveFragmentComponent {
    void inject(ActiveFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The ActiveView passed here is bound as an instance; build needs it and appComponent.
         */
        @BindsInstance
        Builder view(ActiveContract.ActiveView view);
        Builder appComponent(AppComponent appComponent);
        ActiveFragmentComponent build();
    }
}
