/*
 * Dagger module for the fate match screen; it builds a FateMatchModel and a CommonModel over the
 * same IRepositoryManager, each scoped to the activity.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.FateMatchModel;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import dagger.Module;
import dagger.Provides;

/**
 * Models of the fate match screen.
 */
@Module
public class FateMatchModule {

    @ActivityScope
    @Provides
    public FateMatchModel provideFateMatchModel(IRepositoryManager appManager) {
        return new FateMatchModel(appManager);
    }

    /**
     * Scoped, so one CommonModel per component rather than a new one for each injection.
     */
    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }
}
