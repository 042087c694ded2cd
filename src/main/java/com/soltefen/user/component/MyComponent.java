/*
 * Declares a fragment-scoped Dagger graph that injects MyFragment using FragmentModelModule and
 * AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.FragmentModelModule;
import com.soltefen.user.mvp.contract.SelectContract;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModelModule.class)
public interface MyComponent {
    /**
     * Fragment-scoped objects live as long as the component instance that performs this injection.
     */
    void inject(MyFragment fragment);

    @Component.Builder
    interface MyComponentBuilder {
        MyComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this SelectContract.MyContractView for every dependency of that type. It must be
         * set before build().
         */
        @BindsInstance
        MyComponentBuilder view(SelectContract.MyContractView view);

        MyComponent build();
    }
}
