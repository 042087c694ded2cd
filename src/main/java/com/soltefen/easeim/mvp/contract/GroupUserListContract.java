/*
 * Declares the group user list view's single callback for setting an OK result.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;

public interface GroupUserListContract {
  interface GroupUserListContractView extends IView {

    void setResultOk();
  }
}
