/*
 * Declares the group list view's callbacks for opening a group's chat and ending a refresh.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;

public interface GroupListContract {
  interface GroupListContractView extends IView {

    void openChat(GroupInfo group);

    void stopRefresh();
  }
}
