/*
 * Wallet view contract that shows WalletSettings and exposes the Activity it runs in.
 */
package com.soltefen.user.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.WalletSettings;

public interface WalletContract {

    interface MyWalletContractView extends IView {
        void showWalletInfo(WalletSettings settings);
        Activity getActivity();

    }

}
