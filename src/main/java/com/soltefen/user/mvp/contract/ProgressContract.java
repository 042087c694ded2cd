/*
 * List view callbacks for ending refresh or load-more, ending load-more with no further data, and
 * showing an empty state.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ProgressContract {


    interface GiftRecordListModel extends IView {
        void finishRefresh();
        void finishLoadMore();
        void finishLoadMoreWithNoData();
        void showEmpty2();

    }

}
