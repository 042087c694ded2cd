/*
 * Declares the Dagger component that injects NewsDetailActivity. It draws on objects exposed by
 * AppComponent and bindings in CommentModule, with the NewsDetailView bound straight from the
 * builder.
 */
package com.soltefen.news.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.news.di.CommentModule;
import com.soltefen.news.mvp.contract.NewsDetailContract;
import com.soltefen.news.mvp.ui.activity.NewsDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 参看 {@link CommentModule} 类
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = CommentModule.class)
public interface NewsDetailComponent {
    void inject(NewsDetailActivity activity);

    /**
     * Both setters must be called before build(), which fails on a missing input because neither
     * is optional.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NewsDetailContract.NewsDetailView view);

        Builder appComponent(AppComponent appComponent);

        NewsDetailComponent build();
    }
}
