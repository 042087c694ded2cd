/*
 * Dagger module binding RechargeModel and CommonModel, each built from the injected
 * IRepositoryManager and marked @ActivityScope. Installed together with MediaModule or
 * RechargeModule2, CommonModel or RechargeModel would be bound twice, which Dagger rejects.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

@Module
public class RechargeCommonModule {
    @ActivityScope
    @Provides
    public RechargeModel provideRechargeModel(IRepositoryManager appManager){
        return new RechargeModel(appManager);
    }
    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager){
        return new CommonModel(appManager);
    }
}
