/*
 * Dagger module for settings: it binds a UserModel and a SettingModel, each built from the
 * injected IRepositoryManager and marked @ActivityScope; installing it beside another module here
 * that binds UserModel makes Dagger report a duplicate binding.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {
    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager){
        return new UserModel(appManager);
    }
    @ActivityScope
    @Provides
    public SettingModel provideSettingModel(IRepositoryManager appManager){
        return new SettingModel(appManager);
    }

}
