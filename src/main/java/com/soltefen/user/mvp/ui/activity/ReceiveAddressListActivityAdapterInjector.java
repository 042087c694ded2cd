/*
 * Static helper that stores the given ReceiveAddressAdapter into the activity's addressAdapter
 * field, with no checks or copying.
 */
package com.soltefen.user.mvp.ui.activity;

import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;

public final class ReceiveAddressListActivityAdapterInjector {
    public static void injectAdapter(ReceiveAddressListActivity activity, ReceiveAddressAdapter adapter) {
        activity.addressAdapter = adapter;
    }
}
