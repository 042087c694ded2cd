package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public interface ItemContract {

    /**
     * Mixes a Gift list, a single UserInfo and a count, and each arrives through its own callback.
     */
    interface ItemView extends IView {

        void showItems(List<Gift> items);

        void showItem(UserInfo itemDetail);

        void showItemCount(int count);

        void showItemDetail(int pos, CallPrice callPrice, String characterCode);

        void showPosition(int position);

        void showToast(String message);

        void hideLoading();
    }

}
