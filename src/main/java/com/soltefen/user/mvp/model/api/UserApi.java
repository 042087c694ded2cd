/*
 * Declares the Retrofit endpoints for account and profile work: fetching the logged-in member and
 * other members' details, changing the password, binding a phone or Weixin account, profile
 * photos, reporting, following, hiding, searching, gift and balance logs, and delivery addresses.
 * Each method returns an RxJava Observable over BaseResponse. It is typed where the caller reads
 * data and left raw where only the wrapper matters. Most routes use the r= parameter form. The
 * password reset and address calls use an op= form with a different i value, and checkIdCard uses
 * a third form; all of them resolve against the same base URL.
 */
package com.soltefen.user.mvp.model.api;

import com.google.gson.JsonObject;
import com.soltefen.user.mvp.model.entity.BalanceLog;
import com.soltefen.user.mvp.model.entity.ContactEntity;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.model.entity.UserRelation;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {
    /**
     * 登录后的用户信息
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member")
    Observable<BaseResponse<UserInfo>> getMember();

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.uppassword")
    Observable<BaseResponse> updatePassword(
            @Field("oldpwd") String oldpwd,
            @Field("pwd") String pwd
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.bind_mobile")
    Observable<BaseResponse> bindMobile(
            @Field("mobile") String mobile,
            @Field("verifycode") String verifycode
    );

    /**
     * Returns the reply as a raw Gson JsonObject rather than a typed entity, so callers read its
     * fields by key.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.bind_weixin")
    Observable<BaseResponse<JsonObject>> bindWeixin(
            @Field("code") String code
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.update_datum")
    Observable<BaseResponse> updateDatum(
            @FieldMap Map<String, Object> maps
    );

    /**
     * Both uid and hx_id are sent; a null hx_id is omitted from the body, while uid, being a
     * primitive long, is posted even when it is zero.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.detail")
    Observable<BaseResponse<UserInfo>> getMemberDetail(
            @Field("uid") long uid,
            @Field("hx_id") String hx_id
    );

    /**
     * Retrofit expands the img[] list into one repeated field per element, so ["a","b"] posts
     * img[]=a&img[]=b; a null list adds no img[] field at all.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.inform")
    Observable<BaseResponse> inform(
            @Field("jid") long jid,
            @Field("type") int type,
            @Field("reason") String reason,
            @Field("msg") String msg,
            @Field("img[]") List<String> img
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.see_picture")
    Observable<BaseResponse<List<PictureBean>>> getPictures(
            @Field("uid") long uid,
            @Field("page") int page
    );

    /**
     * 删除照片
     * @param id 照片ID
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.delete_picture")
    Observable<BaseResponse> deletePicture(
            @Field("id") String id
    );

    /**
     * Upload posts the picture as a single string field and answers with a PictureBean list, the
     * same type that getPictures pages through.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.upload_picture")
    Observable<BaseResponse<List<PictureBean>>> uploadPicture(
            @Field("picture") String picture
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.pay_hide")
    Observable<BaseResponse> payHide(
            @Field("uid") long uid
    );

    /**
     * All four hide parameters are strings, so the caller must convert any numeric id or display
     * order before this call.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.sub_hide")
    Observable<BaseResponse> subHide(
            @Field("param_id") String param_id,
            @Field("param_title") String param_title,
            @Field("param_value") String param_value,
            @Field("param_displayorder") String param_displayorder
    );

    /**
     * 查询会员列表
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.all_list")
    Observable<BaseResponse<List<UserInfo>>> searchAllMembers(
            @Field("type") int type,
            @Field("keyword") String keyword,
            @Field("page") int page
    );

    /**
     * 查询隐藏列表
     */
    @GET("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.hide_list")
    Observable<BaseResponse<List<ContactEntity>>> getHideList();

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.account.register_next_submit")
    Observable<BaseResponse> registerNextSubmit(
            @FieldMap Map<String,Object> maps
    );

    /**
     * Password reset goes to the op= route rather than to the r= routes used for the other account
     * calls.
     */
    @FormUrlEncoded
    @POST("index.php?i=85&c=entry&do=api_userinfo&m=weisrc_dish&op=forgetpwd2")
    Observable<BaseResponse> forgetPassword(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("password") String password
    );

    @POST("index.php?i=85&c=entry&do=api_userinfo&m=weisrc_dish&op=getAddress")
    Observable<BaseResponse<List<ReceiveAddressEntity>>> getAddresses();

    /**
     * This method and getRelation hit the same relation path; this one posts no body and expects
     * UserRelation data, while getRelation posts an mid field and reads no typed payload.
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.relation")
    Observable<BaseResponse<UserRelation>> getRelationInfo();

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.relation")
    Observable<BaseResponse> getRelation(
            @Field("mid") String mid
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.attention")
    Observable<BaseResponse> attention(
            @Field("id") long id
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.qx_attention")
    Observable<BaseResponse> cancelAttention(
            @Field("id") long id
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.setup")
    Observable<BaseResponse> setup(
            @Field("id") long id
    );

    /**
     * The address maps take String values, unlike the Object maps above, and follow the same null
     * rules for keys and values.
     */
    @FormUrlEncoded
    @POST("index.php?i=85&c=entry&do=api_userinfo&m=weisrc_dish&op=addAddress")
    Observable<BaseResponse> addAddress(
            @FieldMap Map<String,String> maps
    );

    @FormUrlEncoded
    @POST("index.php?i=85&c=entry&do=api_userinfo&m=weisrc_dish&op=updateAddress")
    Observable<BaseResponse> updateAddress(
            @FieldMap Map<String,String> maps
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.search")
    Observable<BaseResponse<List<UserInfo>>> searchMember(
            @Field("keyword") String keyword
    );

    @FormUrlEncoded
    @POST("index.php?i=85&c=entry&do=api_userinfo&m=weisrc_dish&op=delAddress")
    Observable<BaseResponse> deleteAddress(
            @Field("addressid") long addressid
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.sysremark")
    Observable<BaseResponse> sysRemark(
            @Field("hx_id") String hx_id,
            @Field("remarkname") String remarkname
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.sysbiao")
    Observable<BaseResponse> sysBiao(
            @Field("hx_id") String hx_id,
            @Field("type") int type
    );

    /**
     * The name and ID card number are posted as plain form fields to a route shaped differently
     * from every other one in this interface.
     */
    @FormUrlEncoded
    @POST("index.php?i=1&s=userinfo/checkidcard")
    Observable<BaseResponse> checkIdCard(
            @Field("name") String name,
            @Field("idcard") String idcard
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift.song_log")
    Observable<BaseResponse<List<GiftRecord>>> getSongLog(
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.gift.receive_log")
    Observable<BaseResponse<List<GiftRecord>>> getReceiveLog(
            @Field("uid") long uid,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.balance_log")
    Observable<BaseResponse<List<BalanceLog>>> getBalanceLog(
            @Field("page") int page
    );
}
