/*
 * Declares the activity-scoped graph for ViewVideosActivity over ViewVideosModule, and
 * ViewVideosComponentImpl implements it. The builder setter is named viewVideosView but takes a
 * MessageView, and build() needs both that view and an AppComponent.
 */
package com.soltefen.active.component;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.di.ViewVideosModule;
import com.soltefen.active.mvp.contract.MessageContract;
import com.soltefen.active.mvp.ui.activity.ViewVideosActivity;

import dagger.BindsInstance;
import dagger.Component;
import com.jess.arms.di.component.AppComponent;

@ActivityScope
@Component(modules = ViewVideosModule.class, dependencies = AppComponent.class)
public interface ViewVideosComponent {

    void inject(ViewVideosActivity activity);

    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder viewVideosView(MessageContract.MessageView view);
        
        Builder appComponent(AppComponent appComponent);

        ViewVideosComponent build();
    }
}
