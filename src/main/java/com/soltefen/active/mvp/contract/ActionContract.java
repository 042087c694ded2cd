package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ActionContract {
  /**
   * Loading and close callbacks, plus finishRefresh for ending a refresh.
   */
  interface ActionView extends IView {

    void showLoading();

    void hideLoading();

    void killMyself();

    void finishRefresh();
  }
}
