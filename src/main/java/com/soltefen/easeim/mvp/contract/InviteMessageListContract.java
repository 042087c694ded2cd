/*
 * Declares the invite message list view's single callback for ending a refresh.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;

public interface InviteMessageListContract {
  interface InviteMessageListContractView extends IView {

    void finishRefresh();
  }
}
