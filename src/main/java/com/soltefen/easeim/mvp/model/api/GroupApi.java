package com.soltefen.easeim.mvp.model.api;

import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.model.entity.GroupSettings;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 群相关接口
 */
public interface GroupApi {

    /**
     * 获取群信息
     */
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.info")
    Observable<BaseResponse<GroupSettings>> fetchGroupInfo();

    /**
     * 创建群
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.create")
    Observable<BaseResponse> createGroup(@Field("groupname") String name, @Field("old") int old, @Field("sex") int sex,
        @Field("number") int number, @Field("notice") String notice, @Field("yh_type") String yhType);

    /**
     * 群详情
     *
     * @param groupId 群Id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.detail")
    Observable<BaseResponse<GroupInfo>> fetchGroupDetail(@Field("gid") String groupId);

    /**
     * 设置群沙发
     *
     * @param groupId 群Id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.sofa")
    Observable<BaseResponse> setSofa(@Field("gid") String groupId, @Field("sofa") long userId);

    /**
     * 从群移除某个成员
     *
     * @param groupId 群Id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.remove")
    Observable<BaseResponse> removeMember(@Field("gid") String groupId, @Field("remove_id") String userId);

    /**
     * 更新群信息
     *
     * @param groupId 群Id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.updategrouptxt")
    Observable<BaseResponse> updateGroupText(@Field("gid") String groupId, @Field("groupname") String groupName,
        @Field("notice") String notice);

    /**
     * 群成员列表
     *
     * @param groupId 群Id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.user")
    Observable<BaseResponse<List<GroupMember>>> fetchGroupUsers(@Field("gid") String groupId);

    /**
     * @param groupId 群Id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.reloadgroup")
    Observable<BaseResponse> reloadGroup(@Field("gid") String groupId);

    /**
     * 退出群
     *
     * @param groupId 群Id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.group.outgroup")
    Observable<BaseResponse> leaveGroup(@Field("gid") String groupId);

}
