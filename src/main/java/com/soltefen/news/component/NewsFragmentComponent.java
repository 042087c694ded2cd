/*
 * Declares the Dagger component that injects NewsFragment. It combines AppComponent's exposed
 * objects with EmptyModule and a NewsListView bound from the builder, and any @FragmentScope
 * binding lives as long as one built component.
 */
package com.soltefen.news.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.news.di.EmptyModule;
import com.soltefen.news.mvp.contract.NewsListContract;
import com.soltefen.news.mvp.ui.fragment.NewsFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 参看 {@link EmptyModule} 类
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = EmptyModule.class)
public interface NewsFragmentComponent {
    void inject(NewsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NewsListContract.NewsListView view);

        Builder appComponent(AppComponent appComponent);

        NewsFragmentComponent build();
    }
}
