package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;

public interface AddressContract {

    interface FillUserInfoModel extends IView {

        /**
         * Each list nests one level deeper than the one before it: provinces, then cities, then
         * areas.
         */
        void showProvinces(ArrayList<ProvinceEntity> mProvinces, ArrayList<ArrayList<String>> mCities, ArrayList<ArrayList<ArrayList<String>>> mAreas);

        void showAddress(UserFilterOptions options);

        void hideLoading();
    }

}
