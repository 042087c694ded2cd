/*
 * Declares two activity-scoped bindings, CommonModel and GroupModel, each constructed around the
 * injected IRepositoryManager; within one activity component each type resolves to a single shared
 * instance.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

@Module
public class CommonGroupModule {

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }

    @ActivityScope
    @Provides
    public GroupModel provideGroupModel(IRepositoryManager appManager) {
        return new GroupModel(appManager);
    }
}
