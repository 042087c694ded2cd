/*
 * Dagger module for the group name and notice editor; it builds one GroupModel over the given
 * repository manager per activity scope.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.Module;
import dagger.Provides;

/**
 * Models of the group name / notice editor.
 */
@Module
public class EditGroupInfoModule {

    @ActivityScope
    @Provides
    public GroupModel provideGroupModel(IRepositoryManager appManager) {
        return new GroupModel(appManager);
    }
}
