/*
 * Declares the Retrofit endpoints for activities, themes, joined users, videos and invitations.
 * Every endpoint is a POST to the same script path, told apart by its route query parameter, and
 * every call yields a BaseResponse wrapped in an Observable. All but getThemes send their
 * arguments as a form-encoded body.
 */
package com.soltefen.active.mvp.model.api;

import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.model.entity.ActiveTheme;
import com.soltefen.active.mvp.model.entity.VideoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActiveService {

    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.getTheme")
    Observable<BaseResponse<List<ActiveTheme>>> getThemes();

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.my_activity")
    Observable<BaseResponse<List<ActiveRequest>>> getMyActivities(@Field("type") int type, @Field("page") int page);

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.watch_video")
    Observable<BaseResponse<String>> watchVideo(@Field("id") long id);

    /**
     * The Java parameter is named id but is sent as the form field aid.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.detail")
    Observable<BaseResponse<ActiveRequest>> getActivityDetail(@Field("aid") long id, @Field("lng") double lng, @Field("lat") double lat);


    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.user")
    Observable<BaseResponse<List<UserInfo>>> getJoinedUsers(@Field("aid") long aid, @Field("page") int page);

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.get_video")
    Observable<BaseResponse<List<VideoBean>>> getVideos(@Field("aid") long aid, @Field("uid") long uid);



    /**
     * This route has no sub-action suffix and takes theme, pay_type, both coordinates and the page
     * number as form fields.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity")
    Observable<BaseResponse<List<ActiveRequest>>> getActivityList(@Field("theme") long theme,
                                                               @Field("pay_type") String payType,
                                                               @Field("lng") double lng,
                                                               @Field("lat") double lat,
                                                               @Field("page") int page);

    /**
     * Retrofit turns each map entry into one form field using the value's string form and rejects
     * a null key or value, so every entry must be non-null. The same holds for addActivity below.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.create")
    Observable<BaseResponse> createActivity(@FieldMap Map<String, Object> request);

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.del")
    Observable<BaseResponse> deleteActivity(@Field("id") long id);

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.invite")
    Observable<BaseResponse> inviteUser(@Field("aid") long aid, @Field("uid") long uid);
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.activity.add_activity")
    Observable<BaseResponse> addActivity(@FieldMap Map<String,Object> request);

}
