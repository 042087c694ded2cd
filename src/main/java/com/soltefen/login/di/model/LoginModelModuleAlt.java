/*
 * Tells the injection graph how to make a LoginModel and a CommonModel. Each is built fresh around
 * the injected IRepositoryManager, and @ActivityScope marks it for sharing inside one
 * activity-scoped component.
 */
package com.soltefen.login.di.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.login.mvp.model.LoginModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

@Module
public class LoginModelModuleAlt {

    @ActivityScope
    @Provides
    public LoginModel provideLoginModel(IRepositoryManager repositoryManager) {
        return new LoginModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }
}
