/*
 * Wraps each activity endpoint of ActiveService in a method that returns an Observable for the
 * presenters, fetching the Retrofit service from the injected repository manager on every call.
 * Most methods pass their arguments through unchanged, while createActivity and addActivity first
 * build a form field map. No state is kept between calls and nothing is subscribed here, so a
 * request runs only when a presenter subscribes.
 */
package com.soltefen.active.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.active.mvp.model.api.ActiveService;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.model.entity.ActiveTheme;
import com.soltefen.active.mvp.model.entity.VideoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.GsonUtils2;

public class ActiveModel extends BaseModel {
    @Inject
    public ActiveModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseResponse<List<ActiveTheme>>> getThemes() {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class)
                .getThemes();
    }

    /**
     * Longitude comes before latitude, in the same order as the service's fields.
     */
    public Observable<BaseResponse<List<ActiveRequest>>> getActivityList(long theme, String payType, double lng, double lat, int page) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class)
                .getActivityList(theme, payType, lng, lat, page);
    }

    public Observable<BaseResponse<List<ActiveRequest>>> getMyActivities(int type, int page) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class)
                .getMyActivities(type, page);
    }

    public Observable<BaseResponse> createActivity(ActiveRequest request) {
        // The request bean is posted as a form field map
        String json = GsonUtils.toJson(request);
        // Round-trips the bean through JSON: GsonUtils writes it out and the Gson from GsonUtils2
        // reads it back as a raw HashMap keyed by the JSON property names, so the form fields
        // follow the bean's serialized names instead of a hand-written list.
        final Map map = GsonUtils2.createGson()
                .fromJson(json, HashMap.class);
        return mRepositoryManager
                .obtainRetrofitService(ActiveService.class)
                .createActivity(map);
    }

    public Observable<BaseResponse<ActiveRequest>> getActivityDetail(long aid, double lng, double lat) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class).getActivityDetail(aid, lng, lat);
    }

    public Observable<BaseResponse<List<UserInfo>>> getJoinedUsers(long aid, int page) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class).getJoinedUsers(aid, page);
    }

    public Observable<BaseResponse> deleteActivity(long id) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class).deleteActivity(id);
    }

    public Observable<BaseResponse> addActivity(long id, String mobile, String weixin, List<String> videos) {
        final Map<String, Object> map = new HashMap<>();
        map.put("aid", id);
        map.put("mobile", mobile);
        map.put("weixin", weixin);
        // A null list leaves the video field out. Otherwise the whole list is sent as one JSON
        // array string, so a list of a and b becomes the single value ["a","b"], and an empty list
        // still sends [].
        if (videos != null) {
            final String s = new Gson().toJson(videos);
            map.put("video", s);
        }
        return mRepositoryManager.obtainRetrofitService(ActiveService.class).addActivity(map);
    }

    public Observable<BaseResponse<List<VideoBean>>> getVideos(long aid, long uid) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class).getVideos(aid, uid);
    }

    public Observable<BaseResponse<String>> watchVideo(long id) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class).watchVideo(id);
    }

    public Observable<BaseResponse> inviteUser(long aid, long uid) {
        return mRepositoryManager.obtainRetrofitService(ActiveService.class).inviteUser(aid, uid);
    }
}
