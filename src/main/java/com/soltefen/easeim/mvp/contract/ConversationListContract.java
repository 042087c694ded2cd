package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ConversationListContract {
  /**
   * View callbacks for the conversation list, including connection state and unread counts.
   */
  interface ConversationListView extends IView {
    void showConnectionState(boolean status);

    void showEmpty();

    void showProgress();

    void hideProgress();

    void setUnreadCount(int count);

    void setTotalUnread(int unread);
  }
}
