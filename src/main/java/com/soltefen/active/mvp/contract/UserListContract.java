/*
 * Defines UserListView, an IView that receives a list of ActiveTheme items through showUsers.
 */
package com.soltefen.active.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.active.mvp.model.entity.ActiveTheme;

import java.util.List;

public interface UserListContract {
  interface UserListView extends IView {
    void showUsers(List<ActiveTheme> users);
  }
}
