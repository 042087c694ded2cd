/*
 * Dagger module giving an activity-scoped component three models, CommonModel, ToolModel and
 * UserModel, each constructed directly over the injected repository manager.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

@Module
public class UserModule2 {

    /**
     * With the activity scope, each of these is built once per component and reused for later
     * injections.
     */
    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }

    @ActivityScope
    @Provides
    public ToolModel provideToolModel(IRepositoryManager appManager) {
        return new ToolModel(appManager);
    }

    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }
}
