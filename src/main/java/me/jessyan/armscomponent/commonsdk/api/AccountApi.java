/*
 * Retrofit endpoints for account-level calls to one server script, with each action picked by the
 * r query value. Every call returns an RxJava Observable of BaseResponse, which sends the request
 * when subscribed. The GET calls take no arguments, and the FormUrlEncoded POSTs send their @Field
 * values as a form body. The route in each annotation names the server action, which is not always
 * what the method name says.
 */
package me.jessyan.armscomponent.commonsdk.api;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.UploadConfig;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app server's shared calls: version, upload settings and token, SMS codes, member options,
 * chat permission and call prices.
 */
public interface AccountApi {
    /**
     * This hits the version route for android and returns the AppVersionInfo record.
     */
    @GET("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.version&op=android")
    Observable<BaseResponse<AppVersionInfo>> getAdvert();

    /**
     * Returns the UploadConfig record from the upload_config route.
     */
    @GET("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.upload_config")
    Observable<BaseResponse<UploadConfig>> getQiniuUploadUrl();

    /**
     * The token comes back as the data string of the response.
     */
    @GET("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.upload_token")
    Observable<BaseResponse<String>> getQiniuToken();

    /**
     * type 0 signs in or resets the password, 1 registers.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.verifycode")
    Observable<BaseResponse> verifyCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * Returns the UserFilterOptions record from the member options route.
     */
    @GET("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.options")
    Observable<BaseResponse<UserFilterOptions>> getRegisterNextMsg();

    /**
     * Posts the IM id to the check_chat route, and the untyped BaseResponse carries only the
     * outcome.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.check_chat")
    Observable<BaseResponse> sendMessage(@Field("imid") String imId);

    /**
     * Returns the CallPrice for the given IM id and type from the call_price route.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.call_price")
    Observable<BaseResponse<CallPrice>> prepareRecharge(@Field("imid") String imId, @Field("type") int type);

    /**
     * Posts the IM id to the call_token route and gets a token string back.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.call_token")
    Observable<BaseResponse<String>> getUploadToken(@Field("imid") String imId);

    /**
     * Posts an id to the remove_contact route. The untyped response holds no list.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.remove_contact")
    Observable<BaseResponse> getMailList(@Field("id") String id);
}
