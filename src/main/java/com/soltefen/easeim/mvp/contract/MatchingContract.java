/*
 * Declares the matching view, which confirms a call with its type, price and session info or shows
 * a no-balance dialog, plus an empty model interface.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;

public interface MatchingContract {
  interface MatchingView extends IView {

    void showCallConfirm(int callType, CallPrice callPrice, String sessionInfo);

    void showNoBalanceDialog();
  }

  interface MatchingModelView extends IModel {

  }
}
