/*
 * Offers a static helper, not a @Provides binding. It returns a factory that creates a new
 * CommonModel from the repository manager provider on every get, with no caching.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

@Module
public class CommonModelModule {

    public static Factory<CommonModel> provideCommonModel(AboutUsModule module, Provider<IRepositoryManager> repositoryManager) {
        return () -> new CommonModel(repositoryManager.get());
    }
}
