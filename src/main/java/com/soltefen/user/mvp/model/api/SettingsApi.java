/*
 * Declares the Retrofit endpoints behind the member settings screens: reading and submitting the
 * member configuration, setting a status and a priced amount, managing saved quick-reply phrases,
 * and fetching the text for the about, support, privacy and agreement pages. Calls that carry
 * fields are form-encoded, while the read calls post with no body. The phrase calls are tied
 * together by the phrase id: getUsefulExpressions lists the entries, the edit call returns a Long
 * in its response data, and the delete and set-default calls each take an id.
 */
package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.ChargeSettings;
import com.soltefen.user.mvp.model.entity.MemberEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingsApi {
    /**
     * 会员信息配置
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.get_member_set")
    Observable<BaseResponse<ChargeSettings>> getMemberSet();

    /**
     * 设置状态
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.set_status")
    Observable<BaseResponse> setStatus(
            @Field("status") int status
    );

    /**
     * 提交设置金额
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.commitset")
    Observable<BaseResponse> commitSet(
            @Field("type") int type,
            @Field("gold") float gold
    );

    /**
     * 会员信息配置提交
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.submit_member_set")
    Observable<BaseResponse> submitMemberSet(
            @Field("is_matching") int is_matching,
            @Field("is_video") int is_video,
            @Field("is_voice") int is_voice,
            @Field("is_text") int is_text
    );

    /**
     * 编辑常用语
     * @param content 内容
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.edit_useful_expressions")
    Observable<BaseResponse<Long>> editUsefulExpression(
            @Field("id") long id,
            @Field("content") String content
    );

    /**
     * 删除常用语
     * @param id 常用语ID
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.deleted_useful_expressions")
    Observable<BaseResponse> deleteUsefulExpression(
            @Field("id") long id
    );

    /**
     * 常用语
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.useful_expressions")
    Observable<BaseResponse<List<MemberEntity>>> getUsefulExpressions();

    /**
     * 常用语，设置默认常用语
     * @param id 常用语ID
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.default_useful_expressions")
    Observable<BaseResponse> setDefaultUsefulExpression(
            @Field("id") long id
    );

    /**
     * 关于我们
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.about")
    Observable<BaseResponse<String>> getAbout();

    /**
     * 在线客服
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.kf")
    Observable<BaseResponse<String>> getKf();

    /**
     * 隐私政策
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.privacy")
    Observable<BaseResponse<String>> getPrivacy();

    /**
     * 用户协议
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.other.agreement")
    Observable<BaseResponse<String>> getAgreement();
}
