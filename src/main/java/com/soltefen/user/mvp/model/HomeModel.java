/*
 * Wraps three MemberStickApi calls for the home screen: a filtered, paged user list, a stick
 * configuration read and a stick submission with a ratio. It keeps no state. Each method looks up
 * the service through the repository manager on every call and returns the Observable unchanged.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.MemberStickApi;
import com.soltefen.user.mvp.model.entity.StickUserInfo;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class HomeModel extends BaseModel {
    public HomeModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    /**
     * All ten arguments go to getHome in the same order, with no defaults or validation, so the
     * caller supplies every filter, the coordinates and the page.
     */
    public Observable<BaseResponse<List<UserInfo>>> fetchHomeData(int type, String nickname, int sex, int online, int age, long appearanceId, String city, double lng, double lat, int page) {
        return mRepositoryManager.obtainRetrofitService(MemberStickApi.class).getHome(type, nickname, sex, online, age, appearanceId, city, lng, lat, page);
    }

    public Observable<BaseResponse<StickUserInfo>> fetchHomeConfig() {

        return mRepositoryManager.obtainRetrofitService(MemberStickApi.class).getStickMessage();
    }

    /**
     * The float ratio is forwarded unchanged to stick, and only a bare BaseResponse with no typed
     * payload comes back.
     */
    public Observable<BaseResponse> fetchWithRatio(float ratio) {
        return mRepositoryManager.obtainRetrofitService(MemberStickApi.class).stick(ratio);
    }
}
