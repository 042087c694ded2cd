/*
 * Declares fragment-scoped bindings for UserModel and SettingModel, each built directly from the
 * injected IRepositoryManager. Both are instance methods, so the factories that use them must be
 * given a FragmentModelModule object.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModelModule {

    @FragmentScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }

    @FragmentScope
    @Provides
    public SettingModel provideSettingModel(IRepositoryManager appManager) {
        return new SettingModel(appManager);
    }
}
