package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.h;
import com.soltefen.user.mvp.model.OtherModel;

import dagger.Module;
import dagger.Provides;

@Module
public class OtherModule {
    /**
     * Activity scope means one OtherModel per scoped component.
     */
    @ActivityScope
    @Provides
    public OtherModel provideOtherModel(h appManager){
        return new OtherModel(appManager);
    }
}
