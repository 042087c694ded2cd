/*
 * Bundles the member-related requests on UserApi, each obtaining the service through the
 * repository manager per call and returning its Observable unchanged for the caller to subscribe
 * to. Most methods forward their arguments verbatim. The few that differ turn an entity into a map
 * first, by serialising it to JSON and parsing that back into a HashMap or Map, so the endpoint
 * receives the entity's fields as separate entries. One method also adds a fixed argument. Many
 * wrapper names differ from the endpoint they call, so the UserApi method on each line is the
 * authority on what is sent.
 */
package com.soltefen.user.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.UserApi;
import com.soltefen.user.mvp.model.entity.BalanceLog;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.model.entity.UserRelation;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;
import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.GsonUtils2;

public class UserModel extends BaseModel {
    public UserModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    public Observable<BaseResponse> setUserStatus(String id, int clickStatus) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).sysBiao(id, clickStatus);
    }

    public Observable<BaseResponse> setUserName(String id, String intent) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).sysRemark(id, intent);
    }

    /**
     * Converts UserInfo to a field map with a JSON round trip. GsonUtils writes the JSON, and
     * GsonUtils2's Gson reads it back as a HashMap. The map then goes to registerNextSubmit, so
     * the submitted keys are the JSON property names of UserInfo.
     */
    public Observable<BaseResponse> updateUserInfo(UserInfo userInfo) {
        String gson = GsonUtils.toJson(userInfo);
        HashMap payHide = GsonUtils2.createGson().fromJson(gson, HashMap.class);
        return mRepositoryManager.obtainRetrofitService(UserApi.class).registerNextSubmit(payHide);
    }

    public Observable<BaseResponse<UserInfo>> fetchUserInfo() {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getMember();
    }

    /**
     * Same request as PersonalInfoModel.fetchUserInfo: id and searchClick are passed to
     * getMemberDetail unchanged.
     */
    public Observable<BaseResponse<UserInfo>> fetchUserProfile(long id, String searchClick) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getMemberDetail(id, searchClick);
    }

    public Observable<BaseResponse<List<PictureBean>>> fetchUserPictures(long id, int isMember) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getPictures(id, isMember);
    }

    /**
     * Despite returning a picture list, this forwards only the id string to uploadPicture; no file
     * data passes through this method.
     */
    public Observable<BaseResponse<List<PictureBean>>> fetchPictures(String id) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).uploadPicture(id);
    }

    public Observable<BaseResponse> deleteUser(String findAt) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).deletePicture(findAt);
    }

    public Observable<BaseResponse> removeUser(long id) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).setup(id);
    }

    public Observable<BaseResponse> blockUser(long id) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).attention(id);
    }

    public Observable<BaseResponse> unblockUser(long id) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).cancelAttention(id);
    }

    /**
     * The constant 1 is inserted as the second argument to inform, between the id and the name, so
     * every report sent through here carries that value; params is passed as the same List
     * reference.
     */
    public Observable<BaseResponse> submitUserReport(long id, String nounProName, String vdesc, List<String> params) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).inform(id, 1, nounProName, vdesc, params);
    }

    /**
     * Uses the same JSON-to-HashMap conversion as updateUserInfo, but sends the map to updateDatum
     * instead.
     */
    public Observable<BaseResponse> modifyUserInfo(UserInfo userInfo) {
        String gson = GsonUtils.toJson(userInfo);
        HashMap payHide = GsonUtils2.createGson().fromJson(gson, HashMap.class);
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateDatum(payHide);
    }

    /**
     * The three strings go to forgetPassword in the declared order.
     */
    public Observable<BaseResponse> createUser(String pictures, String xml, String inf) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).forgetPassword(pictures, xml, inf);
    }

    public Observable<BaseResponse> changeUserPassword(String eduIsOnePicture, String nextPass) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updatePassword(eduIsOnePicture, nextPass);
    }

    public Observable<BaseResponse> bindUserAccount(String qqNum, String wechatNum) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).bindMobile(qqNum, wechatNum);
    }

    public Observable<BaseResponse> fetchUserByPhone(String val) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getRelation(val);
    }

    /**
     * Returns the response payload as a raw JsonObject, leaving the caller to read whatever fields
     * bindWeixin returns.
     */
    public Observable<BaseResponse<JsonObject>> fetchUserDetail(String wx) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).bindWeixin(wx);
    }

    public Observable<BaseResponse> verifyUser(String name, String id) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).checkIdCard(name, id);
    }

    public Observable<BaseResponse<List<ReceiveAddressEntity>>> fetchUserList() {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getAddresses();
    }

    /**
     * A fresh default Gson serialises the entity, and by Gson's default fields that are null are
     * left out of the JSON. Those fields are therefore missing from the map sent to addAddress,
     * rather than present with a null value.
     */
    public Observable<BaseResponse> addUserFavorite(ReceiveAddressEntity receiveAddressEntity) {
        Map map = GsonUtils.fromJson(new Gson().toJson(receiveAddressEntity), Map.class);
        return mRepositoryManager.obtainRetrofitService(UserApi.class).addAddress(map);
    }

    /**
     * Builds the map the same way as addUserFavorite and passes it to updateAddress, so null
     * fields are again omitted.
     */
    public Observable<BaseResponse> removeUserFavorite(ReceiveAddressEntity receiveAddressEntity) {
        Map map = GsonUtils.fromJson(new Gson().toJson(receiveAddressEntity), Map.class);
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateAddress(map);
    }

    /**
     * The long argument goes straight to deleteAddress as its only parameter.
     */
    public Observable<BaseResponse> fetchUserFollowers(long pageName) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).deleteAddress(pageName);
    }

    public Observable<BaseResponse<List<BalanceLog>>> fetchUserLevels(int size) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getBalanceLog(size);
    }

    /**
     * The page is a String here while pageSize is an int; both are passed to searchAllMembers
     * after astClass, in this order.
     */
    public Observable<BaseResponse<List<UserInfo>>> searchUsers(int astClass, String page, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).searchAllMembers(astClass, page, pageSize);
    }

    public Observable<BaseResponse<List<GiftRecord>>> fetchUserRanks(int intent) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getSongLog(intent);
    }

    /**
     * Like fetchUserRanks but calls getReceiveLog, adding a member id before the int argument.
     */
    public Observable<BaseResponse<List<GiftRecord>>> fetchUserHistory(long id, int intent) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getReceiveLog(id, intent);
    }

    public Observable<BaseResponse<List<UserInfo>>> fetchUserByCode(String searchClick) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).searchMember(searchClick);
    }

    /**
     * Takes no arguments and returns the UserRelation payload from getRelationInfo.
     */
    public Observable<BaseResponse<UserRelation>> fetchUserStats() {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getRelationInfo();

    }
}
