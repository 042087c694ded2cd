/*
 * Dagger module binding just UserModel from the injected IRepositoryManager, marked @ActivityScope
 * for reuse within an activity-scoped component.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager){
        return new UserModel(appManager);
    }
}
