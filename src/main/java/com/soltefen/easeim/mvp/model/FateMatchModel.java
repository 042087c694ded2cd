/*
 * Fetches data for the match screen through the app server's MemberApi Retrofit service: the day's
 * match settings and a filtered list of users. Each method returns the Retrofit Observable
 * unchanged, so nothing runs until it is subscribed.
 */
package com.soltefen.easeim.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.easeim.mvp.model.api.MemberApi;
import com.soltefen.easeim.mvp.model.entity.MediaInfo;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class FateMatchModel extends BaseModel {

    @Inject
    public FateMatchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /** Today's free voice and video matches. */
    public Observable<BaseResponse<MediaInfo>> fetchMatchConfig() {
        return mRepositoryManager.obtainRetrofitService(MemberApi.class).fetchFate();
    }

    /**
     * Passes every filter straight to fetchHomeMembers in the same order, with no checks or
     * defaults, so the server decides what values such as zero or a null city mean.
     */
    public Observable<BaseResponse<List<UserInfo>>> fetchMatchUsers(int type, String nickname, int sex, int online,
            int age, long appearance, String city, double lng, double lat) {
        return mRepositoryManager.obtainRetrofitService(MemberApi.class)
                .fetchHomeMembers(type, nickname, sex, online, age, appearance, city, lng, lat);
    }
}
