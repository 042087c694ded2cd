package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ReceiveAddressListContract {

    interface ReceiveAddressListView extends IView {


        /**
         * The only callback beyond IView, and no address data is passed to it.
         */
        void hideLoading();

    }



}
