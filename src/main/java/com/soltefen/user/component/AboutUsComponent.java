/*
 * Dagger component declaration for AboutUsActivity, built on AppComponent and AboutUsModule. Its
 * builder takes the AppComponent and, through @BindsInstance, the view, which then becomes
 * injectable by its contract type; inject fills the activity's members.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.AboutUsModule;
import com.soltefen.user.mvp.contract.ArticleContract;
import com.soltefen.user.mvp.ui.activity.AboutUsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AboutUsModule.class, dependencies = AppComponent.class)
public interface AboutUsComponent {
    void inject(AboutUsActivity activity);

    @Component.Builder
    interface AboutUsComponentBuilder {
        AboutUsComponentBuilder bindAppComponent(AppComponent appComponent);

        @BindsInstance
        AboutUsComponentBuilder bindView(ArticleContract.AboutUsContractView view);

        AboutUsComponent build();
    }
}
