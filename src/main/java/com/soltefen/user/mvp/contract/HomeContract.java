package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.StickUserInfo;

import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;

public interface HomeContract {

    interface HomeContractModel extends IView {

        /**
         * Takes a StickUserInfo even though the parameter is named rechargeOrderList.
         */
        void showOrders(StickUserInfo rechargeOrderList);

        void showOrderDetail(UserFilterOptions userInfo);

        void hideLoading();
    }
}
