/*
 * Balance list view callbacks for ending refresh or load-more and for showing an empty state.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface StepContract {

    interface BalanceListContractModel extends IView {
        void finishRefresh();
        void finishLoadMore();
        void showEmpty2();

    }
}
