/*
 * Recharge view contract that receives WalletSettings and a content string.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.WalletSettings;

public interface RechargeContract {

    interface RechargeView extends IView {
        void onRechargeInfo(WalletSettings settings);
        void onContent(String content);

    }

}
