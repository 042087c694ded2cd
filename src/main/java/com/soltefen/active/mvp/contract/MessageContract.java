package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface MessageContract {
  /**
   * Loading and close callbacks, plus showMessage taking a plain string.
   */
  interface MessageView extends IView {
    void showMessage(String str);

    void showLoading();

    void hideLoading();

    void killMyself();
  }
}
