package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;

public interface CommonToolContract {
  /**
   * Same as CommonView minus showCommonModel: loading toggles and a close callback.
   */
  interface CommonToolView extends IView {

    void showLoading();

    void hideLoading();

    void killMyself();
  }
}
