/*
 * Declares the view side of an address screen: callers hand it province data with city lists and
 * area lists nested one level deeper, a chosen address as UserFilterOptions, or a request to close
 * the page.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;

public interface AddressContract {

    interface FillUserInfoModel extends IView {
        void showProvinces(ArrayList<ProvinceEntity> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);
        void showAddress(UserFilterOptions options);
        void dismissPage();

    }

}
