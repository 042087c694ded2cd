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
     * All ten values pass positionally to MemberStickApi.getHome. Several share a type (int,
     * double, String), so a swapped pair compiles and sends the wrong values.
     */
    public Observable<BaseResponse<List<UserInfo>>> fetchHomeData(int sexDesc, String userSelf, int linToQue, int pageSize, int currentPage, long userTime, String nunText, double license, double pageSizeStr, int key) {
        return mRepositoryManager.obtainRetrofitService(MemberStickApi.class).getHome(sexDesc, userSelf, linToQue, pageSize, currentPage, userTime, nunText, license, pageSizeStr, key);
    }

    public Observable<BaseResponse<StickUserInfo>> fetchHomeConfig() {

        return mRepositoryManager.obtainRetrofitService(MemberStickApi.class).getStickMessage();
    }

    /**
     * The ratio goes unchanged to MemberStickApi.stick.
     */
    public Observable<BaseResponse> fetchWithRatio(float ratio) {
        return mRepositoryManager.obtainRetrofitService(MemberStickApi.class).stick(ratio);
    }
}
