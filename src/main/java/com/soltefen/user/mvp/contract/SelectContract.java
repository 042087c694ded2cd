/*
 * View contract that shows a UserInfo and a friend count, opens a popup of MemberEntity items and
 * updates that list, updates a status value, opens customer service from a link, and ends a
 * refresh.
 */
package com.soltefen.user.mvp.contract;

import java.util.List;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.MemberEntity;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public interface SelectContract {

    interface MyContractView extends IView {
        void showMemberInfo(UserInfo member);
        void showFriendNumber(int number);
        void showStatusPopup(List<MemberEntity> entities);
        void updatePopupList(List<MemberEntity> entities);
        void updateStatus(int status);
        void openCustomerService(String linkUrl);
        void finishRefresh();

    }
}
