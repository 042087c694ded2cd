package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface CommonToolContract {
  /**
   * Loading toggles, a close callback and the list's refresh, load-more and empty states.
   */
  interface CommonToolView extends IView {

    void showLoading();

    void hideLoading();

    void killMyself();

    void finishRefresh();

    void finishLoadMore();

    void showEmptyView();
  }
}
