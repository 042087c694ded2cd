/*
 * Declares the Dagger component that injects NewsListFragment under @FragmentScope, using bindings
 * from NewsFragmentModule and from AppComponent.
 */
package com.soltefen.news.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.news.di.NewsFragmentModule;
import com.soltefen.news.mvp.contract.NewsContract;
import com.soltefen.news.mvp.ui.fragment.NewsListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 参看 {@link NewsFragmentModule} 类
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsFragmentModule.class)
public interface NewsListComponent {
    void inject(NewsListFragment fragment);

    /**
     * Both the view and appComponent are required, so build() fails if either setter was skipped,
     * and the generated builder rejects a null view.
     */
    @Component.Builder
    interface Builder {
        /**
         * The passed view is bound as-is and injected wherever NewsContract.NewsView
         * is required.
         */
        @BindsInstance
        Builder view(NewsContract.NewsView view);

        Builder appComponent(AppComponent appComponent);

        NewsListComponent build();
    }
}
