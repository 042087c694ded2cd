/*
 * Grid view callbacks for ending refresh or load-more and for showing an empty state.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface MemberGridsContract {
    interface MemberGridsView extends IView {
        void finishRefresh();
        void finishLoadMore();
        void showEmptyView();

    }
}
