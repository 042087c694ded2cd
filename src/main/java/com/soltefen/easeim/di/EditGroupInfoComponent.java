/*
 * Declares the activity-scoped injector for EditGroupInfoActivity, combining EditGroupInfoModule
 * with the services AppComponent exports. The builder binds the view directly into the graph, and
 * build must be called before inject.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.EditGroupInfoModule;
import com.soltefen.easeim.mvp.contract.EditGroupInfoContract;
import com.soltefen.easeim.mvp.ui.activity.EditGroupInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 编辑群资料
 **/
@ActivityScope
@Component(modules = EditGroupInfoModule.class, dependencies = AppComponent.class)
public interface EditGroupInfoComponent {
    void inject(EditGroupInfoActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance lets any binding in this graph receive this exact view object.
         */
        @BindsInstance
        Builder view(EditGroupInfoContract.EditGroupInfoContractView view);

        Builder appComponent(AppComponent appComponent);

        EditGroupInfoComponent build();
    }
}
