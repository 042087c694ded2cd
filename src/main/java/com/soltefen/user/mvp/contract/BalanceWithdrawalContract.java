/*
 * View contract for a withdrawal screen: it is shown a BalanceInfo and notified once a withdrawal
 * succeeds.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.BalanceInfo;

public interface BalanceWithdrawalContract {

    interface BalanceWithdrawalContractView extends IView {
        void showBalanceInfo(BalanceInfo balanceInfo);
        void onWithdrawalSuccess();

    }
}
