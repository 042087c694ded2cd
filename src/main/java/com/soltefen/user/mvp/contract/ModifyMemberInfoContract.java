package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;

public interface ModifyMemberInfoContract {

    interface ModifyMemberInfoView extends IView {


        /**
         * Same shape as AddressContract.FillUserInfoModel.showProvinces: cities nest one level
         * below provinces, and areas one level below cities.
         */
        void showProvinces(ArrayList<ProvinceEntity> mProvinces, ArrayList<ArrayList<String>> mCities, ArrayList<ArrayList<ArrayList<String>>> mAreas);

        void showAddress(UserFilterOptions options);

        void showToast(String message);

        void hideLoading();
    }


}
