package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface LoadingContract {
  /**
   * showLoading and the join's success.
   */
  interface LoadingView extends IView {
    void showLoading();

    void onJoinSuccess();
  }
}
