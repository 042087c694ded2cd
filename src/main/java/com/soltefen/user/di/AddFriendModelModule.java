/*
 * Holds a plain static helper, not a @Provides method. It returns a factory whose every get builds
 * a new, uncached UserModel from the repository manager provider.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.soltefen.user.mvp.model.UserModel;

@Module
public class AddFriendModelModule {

    public static Factory<UserModel> provideUserModel(AddFriendModule module, Provider<IRepositoryManager> repositoryManager) {
        return () -> new UserModel(repositoryManager.get());
    }
}
