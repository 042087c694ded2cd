/*
 * Dagger module binding OtherModel, built from the injected IRepositoryManager and marked
 * @ActivityScope for reuse within an activity-scoped component.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.OtherModel;

import dagger.Module;
import dagger.Provides;

@Module
public class OtherModule {
    @ActivityScope
    @Provides
    public OtherModel provideOtherModel(IRepositoryManager appManager){
        return new OtherModel(appManager);
    }
}
