package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface MessageContract {
  /**
   * Loading and close callbacks, showMessage taking a plain string, the list's states and playing a video.
   */
  interface MessageView extends IView {
    void showMessage(String str);

    void showLoading();

    void hideLoading();

    void killMyself();

    void finishRefresh();

    void finishLoadMore();

    void showEmptyView();

    void playVideo(String url);
  }
}
