/*
 * Extends IView with the callbacks a presenter uses to push a UserInfo, follow and star states as
 * ints, a gift list, a call confirmation with call type, price and gift id, a no-balance notice,
 * and an IM id for chat.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import java.util.List;

public interface MemberInfoContract {

    interface View extends IView {
        void showMemberInfo(UserInfo userInfo);
        void updateFollowStatus(int followStatus);
        void updateStarStatus(int starStatus);
        void showGiftDialog(List<Gift> gifts);
        void showCallConfirmDialog(int currentCallType, CallPrice callPrice, String giftId);
        void showNoBalanceDialog();
        void startChat(String imId);
    }
}
