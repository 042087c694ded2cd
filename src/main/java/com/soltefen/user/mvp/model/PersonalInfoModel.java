/*
 * Fragment-scoped model implementing RechargeModel2 with two UserApi calls keyed by a member id.
 * Gson and Application are field-injected after the constructor and nulled in onDestroy, so they
 * may be read only between those two points.
 */
package com.soltefen.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.contract.PersonalInfoContract;
import com.soltefen.user.mvp.model.api.UserApi;

import io.reactivex.Observable;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

@FragmentScope
public class PersonalInfoModel extends BaseModel implements PersonalInfoContract.RechargeModel2 {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PersonalInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Sends the id to payHide and returns a BaseResponse without a typed payload.
     */
    public Observable<BaseResponse> requestUserInfo(long id) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).payHide(id);
    }

    /**
     * Passes id and type straight to getMemberDetail; UserModel.fetchUserProfile issues the same
     * request.
     */
    public Observable<BaseResponse<UserInfo>> fetchUserInfo(long id, String type) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getMemberDetail(id, type);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
