/*
 * Binds SettingModel for any graph that includes this module, building it from the injected
 * repository manager. Under an ActivityScope component, one instance is reused for that
 * component's lifetime.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.mvp.model.SettingModel;
import dagger.Provides;

@Module
public class AddPhraseModule {

    @ActivityScope
    @Provides
    public SettingModel provideSettingModel(IRepositoryManager repositoryManager) {
        return new SettingModel(repositoryManager);
    }
}
