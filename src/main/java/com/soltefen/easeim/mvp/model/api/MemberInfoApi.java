/*
 * Declares one Retrofit endpoint that posts an hxid form field and receives a list of UserInfo
 * wrapped in a BaseResponse.
 */
package com.soltefen.easeim.mvp.model.api;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MemberInfoApi {

    /**
     * If hxId is null, Retrofit leaves the field out of the form body.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.getarrayinfo")
    Observable<BaseResponse<List<UserInfo>>> fetchMemberInfo(@Field("hxid") String hxId);
}
