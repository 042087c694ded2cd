/*
 * Declares the component that DaggerReportNewsComponent implements. It injects ReportNewsActivity
 * from AddMediaModule and AppComponent, with a LikeView bound from the builder.
 */
package com.soltefen.news.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.news.di.AddMediaModule;
import com.soltefen.news.mvp.contract.LikeContract;
import com.soltefen.news.mvp.ui.activity.ReportNewsActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 参看 {@link AddMediaModule} 类
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = AddMediaModule.class)
public interface ReportNewsComponent {
    void inject(ReportNewsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The LikeView given here is the one the presenter factory receives through the view
         * provider.
         */
        @BindsInstance
        Builder view(LikeContract.LikeView view);

        Builder appComponent(AppComponent appComponent);

        ReportNewsComponent build();
    }
}
