/*
 * VIP centre view contract that shows a list of MemberUpgrade cards and exposes the Activity it
 * runs in.
 */
package com.soltefen.user.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.MemberUpgrade;

import java.util.List;

public interface VipCentreContract {

    interface VipCentreContractModel extends IView {
        void showVipCards(List<MemberUpgrade> vipList);
        Activity getActivity();

    }

}
