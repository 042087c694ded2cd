package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.active.mvp.model.entity.ActiveTheme;

import java.util.List;

public interface UserListLoadingContract {
  /**
   * Combines showUsers, showLoading and the release's success without extending UserListView or LoadingView.
   */
  interface UserListLoadingView extends IView {
    void showUsers(List<ActiveTheme> users);

    void showLoading();

    void onReleaseSuccess();
  }
}
