/*
 * Declares the component that DaggerReleaseNewsComponent implements. It injects
 * ReleaseNewsActivity using NewsMediaModule and AppComponent, with a CommentView bound from the
 * builder.
 */
package com.soltefen.news.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.news.di.NewsMediaModule;
import com.soltefen.news.mvp.contract.CommentContract;
import com.soltefen.news.mvp.ui.activity.ReleaseNewsActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 参看 {@link NewsMediaModule} 类
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = NewsMediaModule.class)
public interface ReleaseNewsComponent {
    void inject(ReleaseNewsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CommentContract.CommentView view);

        Builder appComponent(AppComponent appComponent);

        ReleaseNewsComponent build();
    }
}
