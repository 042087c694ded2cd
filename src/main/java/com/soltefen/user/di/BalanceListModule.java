/*
 * Wires a fragment-scoped balance list screen: Dagger builds one empty BalanceLog list, passes it
 * into the BalanceRecordAdapter, and builds a UserModel over the injected repository manager.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.BalanceLog;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class BalanceListModule {

    /**
     * Because this is scoped, the adapter and anything else injected from the same fragment
     * component share this one list.
     */
    @FragmentScope
    @Provides
    static List<BalanceLog> provideRecords() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static BalanceRecordAdapter provideBalanceRecordAdapter(List<BalanceLog> balanceLogs) {
        return new BalanceRecordAdapter(balanceLogs);
    }

    @FragmentScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }
}
