package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.h;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModelModule {

    @FragmentScope
    @Provides
    public UserModel provideUserModel(h appManager) {
        return new UserModel(appManager);
    }

    @FragmentScope
    @Provides
    public SettingModel provideSettingModel(h appManager) {
        return new SettingModel(appManager);
    }
}
