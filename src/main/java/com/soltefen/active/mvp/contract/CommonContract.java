package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.active.mvp.model.entity.ActiveRequest;

public interface CommonContract {
  /**
   * View contract taking an ActiveRequest to show, plus loading, close, refresh, delete and invite callbacks.
   */
  interface CommonView extends IView {

    void showCommonModel(ActiveRequest request);

    void showLoading();

    void hideLoading();

    void killMyself();

    void finishRefresh();

    void onActivityDeleted();

    void onUserInvited();
  }
}
