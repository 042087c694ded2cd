/*
 * Declares how the login screens get their two models. Each provider method wraps the injected
 * IRepositoryManager in a new LoginModel or CommonModel. @ActivityScope lets one instance be
 * shared within an activity-scoped component.
 */
package com.soltefen.login.di.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.login.mvp.model.LoginModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

@Module
public class LoginModelModule {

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
