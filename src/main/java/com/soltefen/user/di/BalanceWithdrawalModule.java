/*
 * Dagger module binding one RechargeModel per activity scope, built directly over the injected
 * repository manager.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.Module;
import dagger.Provides;

@Module
public class BalanceWithdrawalModule {

    @ActivityScope
    @Provides
    public RechargeModel provideRechargeModel(IRepositoryManager appManager) {
        return new RechargeModel(appManager);
    }

}
