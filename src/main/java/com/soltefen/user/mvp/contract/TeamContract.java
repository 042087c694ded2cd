/*
 * Extends IView with two no-argument callbacks: showEmptyView and finishRefresh.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface TeamContract {

    interface View extends IView {
        void showEmptyView();
        void finishRefresh();
    }
}
