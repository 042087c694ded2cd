package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface MemberListContract {

    /**
     * Three argument-free callbacks for show, hide and refresh.
     */
    interface StatusView extends IView {

        void onShow();

        void onHide();

        void onRefresh();
    }
}
