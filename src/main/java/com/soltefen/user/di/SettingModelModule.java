/*
 * Offers a static helper, not a @Provides binding. It returns a factory that creates a new
 * SettingModel from the repository manager provider on every get, with no caching.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.soltefen.user.mvp.model.SettingModel;

@Module
public class SettingModelModule {

    public static Factory<SettingModel> provideSettingModel(AboutUsModule module, Provider<IRepositoryManager> repositoryManager) {
        return () -> new SettingModel(repositoryManager.get());
    }
}
