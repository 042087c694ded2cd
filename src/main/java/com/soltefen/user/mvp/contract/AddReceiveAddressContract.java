/*
 * Extends IView with two callbacks: one takes province, city and area lists as nested ArrayLists,
 * and the other, onSaveSuccess, takes no arguments.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import java.util.ArrayList;

public interface AddReceiveAddressContract {

    interface View extends IView {
        void showCityPicker(ArrayList<ProvinceEntity> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);
        void onSaveSuccess();
    }
}
