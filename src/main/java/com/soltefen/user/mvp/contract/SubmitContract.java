package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface SubmitContract {

    interface AlbumContractModel extends IView {
        /**
         * Separate success and failure callbacks, neither carrying a result or error detail.
         */
        void onSubmitSuccess();

        void onSubmitFailure();
    }

}
