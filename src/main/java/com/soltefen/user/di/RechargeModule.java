/*
 * Declares the recharge screen's activity-scoped bindings: a RechargeModel built from the injected
 * IRepositoryManager, and a CoinRechargeAdapter.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

import dagger.Module;
import dagger.Provides;

@Module
public class RechargeModule {
    @Provides
    @ActivityScope
    public RechargeModel provideRechargeModel(IRepositoryManager appManager) {
        return new RechargeModel(appManager);
    }


    @Provides
    @ActivityScope
    public CoinRechargeAdapter provideCoinRechargeAdapter() {
        // This takes no dependencies; the adapter is constructed with null as its only argument.
        return new CoinRechargeAdapter(null);
    }
}
