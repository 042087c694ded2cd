/*
 * Dagger module binding RechargeModel from the injected IRepositoryManager; @ActivityScope lets an
 * activity-scoped component reuse one instance.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.Module;
import dagger.Provides;

@Module
public class RechargeModule2 {
    @ActivityScope
    @Provides
    public RechargeModel provideRechargeModel(IRepositoryManager appManager){
        return new RechargeModel(appManager);
    }
}
