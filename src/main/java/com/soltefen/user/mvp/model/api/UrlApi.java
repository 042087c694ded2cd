/*
 * Declares one bodiless Retrofit POST whose BaseResponse carries a String, exposed as an RxJava
 * Observable.
 */
package com.soltefen.user.mvp.model.api;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.POST;

public interface UrlApi {

    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.geturl")
    Observable<BaseResponse<String>> getUrl();

}
