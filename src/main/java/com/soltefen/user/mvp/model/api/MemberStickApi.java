/*
 * Declares Retrofit endpoints for a member stick action, for reading the stick message and for a
 * filtered, paged home listing of users, each returning an RxJava Observable over the shared
 * BaseResponse wrapper.
 */
package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.StickUserInfo;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MemberStickApi {
    /**
     * Retrofit sends the float in its string form, so a gold of 100 is posted as "100.0".
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.stick")
    Observable<BaseResponse> stick(
            @Field("gold") float gold
    );

    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.stick_msg")
    Observable<BaseResponse<StickUserInfo>> getStickMessage();

    /**
     * Every filter goes out as its own form field; Retrofit leaves a null nickname or city out of
     * the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.home")
    Observable<BaseResponse<List<UserInfo>>> getHome(
            @Field("type") int type,
            @Field("nickname") String nickname,
            @Field("c_sex") int c_sex,
            @Field("online") int online,
            @Field("c_old") int c_old,
            @Field("c_appearance") long c_appearance,
            @Field("city") String city,
            @Field("lng") double lng,
            @Field("lat") double lat,
            @Field("page") int page);
}
