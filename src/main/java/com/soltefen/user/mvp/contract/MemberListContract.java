/*
 * List view callbacks for ending refresh or load-more, or for showing an empty state.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface MemberListContract {

    interface View extends IView {
        void finishRefresh();
        void finishLoadMore();
        void showEmptyView();

    }
}
