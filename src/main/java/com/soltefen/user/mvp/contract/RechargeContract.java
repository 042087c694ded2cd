package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.WalletSettings;

public interface RechargeContract {

    interface RechargeView extends IView {

        /**
         * Receives WalletSettings even though the parameter is named balanceInfo.
         */
        void showBalanceInfo(WalletSettings balanceInfo);

        void showToast(String message);

    }

}
