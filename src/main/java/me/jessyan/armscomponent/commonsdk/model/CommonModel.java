/*
 * Thin data layer for account requests: each method takes the AccountApi Retrofit service from the
 * repository manager held by BaseModel and returns that service's Observable as is. No state is
 * kept here, and nothing is subscribed or transformed.
 */
package me.jessyan.armscomponent.commonsdk.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.api.AccountApi;
import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.UploadConfig;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class CommonModel extends BaseModel {

    /**
     * The manager passed here is the only source of services for every method below.
     */
    public CommonModel(IRepositoryManager manager) {
        super(manager);
    }

    public Observable<BaseResponse<AppVersionInfo>> getBanners() {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getAdvert();
    }

    public Observable<BaseResponse<UploadConfig>> getConfig() {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getQiniuUploadUrl();
    }
    public Observable<BaseResponse<String>> getNotice() {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getQiniuToken();
    }
    /**
     * Passes code and type to verifyCode in the same order; the untyped BaseResponse carries no
     * typed payload.
     */
    public Observable<BaseResponse> postMessage(String code, int type) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).verifyCode(code,type);
    }
    public Observable<BaseResponse<UserFilterOptions>> getCategories() {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getRegisterNextMsg();
    }
    public Observable<BaseResponse> checkStatus(String message) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).sendMessage(message);
    }
    /**
     * Passes id and status unchanged to prepareRecharge, whose result is typed as CallPrice.
     */
    public Observable<BaseResponse<CallPrice>> getList(String id,int status) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).prepareRecharge(id,status);
    }
    public Observable<BaseResponse<String>> getDetail( String item_id) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getUploadToken(item_id);
    }

    /**
     * Delegates to getMailList with the given id and returns an untyped BaseResponse.
     */
    public Observable<BaseResponse> remove(String id) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getMailList(id);
    }
}
