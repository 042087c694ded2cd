/*
 * Static helper that stores the given CoinRechargeAdapter into the activity's rechargeAdapter
 * field, with no checks at all.
 */
package com.soltefen.user.mvp.ui.activity;

import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;

public final class MyWalletActivityAdapterInjector {
    public static void injectAdapter(MyWalletActivity activity, CoinRechargeAdapter adapter) {
        activity.rechargeAdapter = adapter;
    }
}
