/*
 * Declares the group-info view's callbacks for showing a group, opening the group list and ending
 * a refresh.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;

public interface GroupInfoContract {
  interface GroupInfoContractView extends IView {

    void showGroupInfo(GroupInfo group);

    void openGroupList();

    void stopRefresh();
  }
}
