/*
 * Declares two activity-scoped bindings, MatchingModel and CommonModel, each constructed around
 * the injected IRepositoryManager and shared within one activity component.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.MatchingModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

@Module
public class MatchingModule {

    @ActivityScope
    @Provides
    public MatchingModel provideMatchingModel(IRepositoryManager appManager) {
        return new MatchingModel(appManager);
    }

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }
}
