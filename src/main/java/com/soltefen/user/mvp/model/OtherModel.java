/*
 * Exposes one request, a string read from UrlApi's getUrl, returned as an Observable that the
 * caller subscribes to and handles errors on.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.UrlApi;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class OtherModel extends BaseModel {
    public OtherModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    public Observable<BaseResponse<String>> fetchText() {
        return mRepositoryManager.obtainRetrofitService(UrlApi.class).getUrl();
    }
}
