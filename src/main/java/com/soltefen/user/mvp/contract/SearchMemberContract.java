/*
 * Extends IView with two no-argument callbacks: showEmptyView and finishRefreshing.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface SearchMemberContract {

    interface View extends IView {
        void showEmptyView();
        void finishRefreshing();
    }
}
