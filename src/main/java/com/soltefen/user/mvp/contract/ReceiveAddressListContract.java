/*
 * View contract with a single callback to end a refresh.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ReceiveAddressListContract {

    interface ReceiveAddressListView extends IView {
        void finishRefresh();

    }



}
