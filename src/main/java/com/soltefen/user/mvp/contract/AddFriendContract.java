/*
 * Extends the framework IView with one no-argument callback, onAddFriendSuccess.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface AddFriendContract {

    interface View extends IView {
        void onAddFriendSuccess();
    }
}
