/*
 * Retrofit endpoints for gifts. One GET returns the list of Gift records, and one form POST sends
 * a gift to a user.
 */
package me.jessyan.armscomponent.commonsdk.api;

import java.util.List;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GiftApi {
    @GET("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift.list")
    Observable<BaseResponse<List<Gift>>> getGiftList();

    /**
     * Sends count units of giftId to the user given in the field to. The untyped BaseResponse
     * reports only the outcome.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift.send")
    Observable<BaseResponse> sendGift(@Field("to") String userId, @Field("gift_id") long giftId, @Field("number") int count);
}
