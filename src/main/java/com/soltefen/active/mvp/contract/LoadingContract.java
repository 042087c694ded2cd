package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface LoadingContract {
  /**
   * Declares only showLoading beyond what IView already requires.
   */
  interface LoadingView extends IView {
    void showLoading();
  }
}
