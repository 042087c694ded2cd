/*
 * Declares the Retrofit endpoints for member lists. One is a form-encoded POST that filters
 * home-page members by type, nickname, sex, online state, age, appearance, city and coordinates,
 * and the other is a GET with no parameters that returns a MediaInfo.
 */
package com.soltefen.easeim.mvp.model.api;

import com.soltefen.easeim.mvp.model.entity.MediaInfo;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MemberApi {

    /**
     * Each argument becomes one form field under the key shown. Primitive values are always sent,
     * while Retrofit leaves out a String field whose value is null.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.home")
    Observable<BaseResponse<List<UserInfo>>> fetchHomeMembers(
        @Field("type") int type,
        @Field("nickname") String nickname,
        @Field("c_sex") int sexLimit,
        @Field("online") int online,
        @Field("c_old") int ageLimit,
        @Field("c_appearance") long appearance,
        @Field("city") String city,
        @Field("lng") double lng,
        @Field("lat") double lat);

    @GET("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.fate")
    Observable<BaseResponse<MediaInfo>> fetchFate();
}
