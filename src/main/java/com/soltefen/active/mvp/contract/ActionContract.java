package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ActionContract {
  /**
   * Loading and close callbacks, the list's refresh, load-more and empty states, and an operation's success.
   */
  interface ActionView extends IView {

    void showLoading();

    void hideLoading();

    void killMyself();

    void finishRefresh();

    void finishLoadMore();

    void showEmptyView();

    void onOperateSuccess();
  }
}
