/*
 * Declares four form-encoded POST calls that share one entry script and differ only in the route
 * parameter of their query string. Each returns an Observable of a BaseResponse. The login,
 * bindWeixin and register calls carry a UserInfo payload, and the password reset returns a bare
 * response.
 */
package com.soltefen.login.mvp.model.api;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {
    /**
     * Both pwd and verifycode are always sent, together with the numeric ispwd flag and the
     * package string, whichever of them the caller filled.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.login")
    Observable<BaseResponse<UserInfo>> login(@Field("mobile") String mobile,
                                             @Field("pwd") String pwd,
                                             @Field("verifycode") String verifyCode,
                                             @Field("ispwd") int ispwd,
                                             @Field("package") String _package);

    /**
     * This is the only call that adds a fixed pay_type request header; the code argument travels
     * in the form field "weixin".
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.bind_weixin")
    @Headers("pay_type:wechatangelwap")
    @FormUrlEncoded
    Observable<BaseResponse<UserInfo>> bindWeixin(@Field("weixin") String code);

    /**
     * The Java parameter pid is sent as the form field "mid", so the wire name and the Java name
     * differ here.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.register")
    Observable<BaseResponse<UserInfo>> register(@Field("mobile") String mobile,
                                                @Field("verifycode") String verifyCode,
                                                @Field("pwd") String pwd,
                                                @Field("mid") String pid,
                                                @Field("package") String _package);

    /**
     * Typed as a raw BaseResponse because no payload is read; RegisterPresenter uses only the
     * message and the success flag.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.forget")
    Observable<BaseResponse> resetPassword(@Field("mobile") String mobile,
                                           @Field("verifycode") String verifyCode,
                                           @Field("pwd") String pwd);
}
