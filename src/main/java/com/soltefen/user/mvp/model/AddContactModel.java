/*
 * Provides the data calls for adding a contact through the UserApi Retrofit service, which each
 * method obtains from the repository manager per call before returning the service's Observable
 * unchanged. Subscription, threading and error handling stay with the caller. The injected Gson
 * and Application are written after the constructor runs and are set back to null in onDestroy.
 */
package com.soltefen.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.contract.ListContract;
import com.soltefen.user.mvp.model.api.UserApi;
import com.soltefen.user.mvp.model.entity.ContactEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

@ActivityScope
public class AddContactModel extends BaseModel implements ListContract.ListModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AddContactModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseResponse<List<ContactEntity>>> getContacts() {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getHideList();
    }

    /**
     * The four strings go to subHide in the same order, with no check here for null or empty
     * values.
     */
    public Observable<BaseResponse> addContact(String title, String memberId, String hide, String beHide) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).subHide(title,memberId,hide,beHide);
    }

    /**
     * The base teardown runs first; afterwards gson and application are null, so nothing may read
     * them once the model is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
