/*
 * Maps each method onto one SettingsApi call, looking up the service through the repository
 * manager every time and returning its Observable unchanged. Two kinds of call are grouped here.
 * The first are setting reads and writes keyed by int codes: getMemberSet, submitMemberSet,
 * commitSet and setStatus. The second are list entries keyed by long ids: getUsefulExpressions,
 * editUsefulExpression, deleteUsefulExpression and setDefaultUsefulExpression, plus four plain
 * text reads. No state is kept between calls.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.SettingsApi;
import com.soltefen.user.mvp.model.entity.ChargeSettings;
import com.soltefen.user.mvp.model.entity.MemberEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class SettingModel extends BaseModel {
    public SettingModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    public Observable<BaseResponse<ChargeSettings>> fetchSettings() {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).getMemberSet();
    }

    /**
     * The four ints are forwarded in order to submitMemberSet; swapping any two of them still
     * compiles, so the order must match the endpoint.
     */
    public Observable<BaseResponse> saveSettings(int settings, int settingsValue, int id, int floatCoin) {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).submitMemberSet(settings, settingsValue, id, floatCoin);
    }

    /**
     * Unlike saveSettings, the value here is a float and goes to commitSet alongside the int code.
     */
    public Observable<BaseResponse> saveSettingValue(int settings, float settingsValue) {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).commitSet(settings, settingsValue);
    }

    public Observable<BaseResponse> clearSetting(int settings) {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).setStatus(settings);
    }

    public Observable<BaseResponse<List<MemberEntity>>> fetchSettingList() {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).getUsefulExpressions();
    }

    /**
     * Sends the id and text to editUsefulExpression, and the response carries a Long payload from
     * the server.
     */
    public Observable<BaseResponse<Long>> updateSetting(long id, String intent) {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).editUsefulExpression(id, intent);
    }

    public Observable<BaseResponse> removeSetting(long id) {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).deleteUsefulExpression(id);
    }

    public Observable<BaseResponse> toggleSetting(long id) {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).setDefaultUsefulExpression(id);
    }

    /**
     * These four String reads call getAgreement, getPrivacy, getAbout and getKf in turn; each
     * returns the server's text as the BaseResponse payload.
     */
    public Observable<BaseResponse<String>> fetchSettingTitle() {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).getAgreement();
    }

    public Observable<BaseResponse<String>> fetchSettingValue() {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).getPrivacy();
    }

    public Observable<BaseResponse<String>> fetchSettingKey() {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).getAbout();
    }

    public Observable<BaseResponse<String>> fetchSettingDesc() {
        return mRepositoryManager.obtainRetrofitService(SettingsApi.class).getKf();
    }
}
