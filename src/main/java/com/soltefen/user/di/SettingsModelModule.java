/*
 * Declares activity-scoped bindings for the settings screen: UserModel, CommonModel, ToolModel and
 * SettingModel, each built by passing the injected IRepositoryManager to its constructor. All four
 * are instance methods, so SettingsUserModelFactory, SettingsCommonModelFactory, ToolModelFactory
 * and SettingModelFactory each store a SettingsModelModule to call them. No method uses another's
 * result, so the order in which they are called does not matter.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

@Module
public class SettingsModelModule {



    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }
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
    public SettingModel provideSettingModel(IRepositoryManager appManager) {
        return new SettingModel(appManager);
    }
}
