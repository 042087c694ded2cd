/*
 * View contract for a screen that shows a UserInfo, a count, a list of Gift records or an empty
 * state, and a tip message. onActionResult delivers a status, a CallPrice and a message together,
 * while setStatus updates the status alone.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public interface ItemContract {

    interface ItemView extends IView {
        void setMemberInfo(UserInfo userInfo);
        void setCount(int count);
        void setGiftRecords(List<Gift> giftRecords);
        void showEmptyView();
        void showTip(String msg);
        void onActionResult(int status, CallPrice callPrice, String message);
        void setStatus(int status);

    }

}
