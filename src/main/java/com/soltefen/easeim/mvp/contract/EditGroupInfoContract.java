/*
 * Declares the single callback an edit-group-info view uses to display a group's information.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;

public interface EditGroupInfoContract {
  interface EditGroupInfoContractView extends IView {
    void showGroupInfo(GroupInfo group);
  }
}
