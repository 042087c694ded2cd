/*
 * Its nested type extends IView: it shows a screen popup from UserFilterOptions and shows or hides
 * a seek popup for a StickUserInfo.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.StickUserInfo;

import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;

public interface HomeContract {

    interface HomeContractModel extends IView {
        void showScreenPopup(UserFilterOptions data);
        void showSeekPopup(StickUserInfo userInfo);
        void hideSeekPopup();

    }
}
