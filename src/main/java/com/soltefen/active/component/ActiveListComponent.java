/*
 * Fragment-scoped Dagger component for ActiveListFragment, combining AppComponent objects with
 * HotActiveModule bindings.
 */
package com.soltefen.active.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.active.di.HotActiveModule;
import com.soltefen.active.mvp.contract.CommonToolContract;
import com.soltefen.active.mvp.ui.fragment.ActiveListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = {HotActiveModule.class}, dependencies = {AppComponent.class})
public interface ActiveListComponent {
    void inject(ActiveListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given CommonToolView as an instance; build requires it together with
         * appComponent.
         */
        @BindsInstance
        ActiveListComponent.Builder view(CommonToolContract.CommonToolView view);

        ActiveListComponent.Builder appComponent(AppComponent appComponent);

        ActiveListComponent build();
    }
}
