/*
 * Pairs a profile view, which can start IM, show a UserInfo or show an empty state, with an empty
 * IModel.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public interface PersonalInfoContract {

    interface PersonalInfoContractView extends IView {
        void startIm();
        void setPersonalInfo(UserInfo personalInfo);
        void onEmpty();

    }

    interface RechargeModel2 extends IModel {

    }
}
