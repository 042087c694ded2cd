/*
 * View contract for editing member info: it receives selected UserFilterOptions, a result string,
 * area data as provinces plus city lists and area lists nested one level deeper, and a success
 * notice after modification.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;

public interface ModifyMemberInfoContract {

    interface ModifyMemberInfoView extends IView {
        void onEntitySelected(UserFilterOptions options);
        void onResultReceived(String result);
        void setAreaData(ArrayList<ProvinceEntity> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);
        void onModifySuccess();

    }


}
