/*
 * Declares the conversation list view's callbacks for connection errors, account conflict, the
 * empty state, load-more and refresh control, and the unread badges for new friends and groups.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ConversationListContract {
  interface ConversationListView extends IView {

    void showConnectionError();

    void hideConnectionError();

    void showAccountConflict(boolean conflict);

    void onLoadMoreComplete();

    void setRefreshEnabled(boolean isRefresh);

    void showEmpty();

    void hideEmpty();

    void setNewFriendUnreadCount(int count);

    void setMyGroupUnreadCount(int count);

    void finishRefresh();
  }
}
