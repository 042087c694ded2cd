/*
 * Drives a member-info editing screen: it builds the picker option lists, loads filter options and
 * province/city/area data into the view, uploads an avatar image, and sends profile changes
 * through UserModel. Each network call delivers its BaseResponse to an ErrorHandleSubscriber,
 * which shows the server message and, on success, calls a view callback such as onModifySuccess.
 * Several update paths also rewrite the UserInfo held in UserCache and post it on EventBus under
 * the "userupdate_user_info" tag, so that other screens can refresh. The avatar upload shares the
 * imagePath field between two chained steps, so those steps must run in order.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@ActivityScope
public class ModifyMemberInfoPresenter extends BasePresenter<IModel, ModifyMemberInfoContract.ModifyMemberInfoView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    UserModel userModel;
    @Inject
    ToolModel toolModel;

    @Inject
    CommonModel commonModel;
    @Inject
    SettingModel settingModel;
    /** 省份集合 */
    private ArrayList<ProvinceEntity> provinceList;
    /** 城市集合 */
    private ArrayList<ArrayList<String>> cityNameList;
    /** 地区集合 */
    private ArrayList<ArrayList<ArrayList<String>>> areaNameList;

    private List<String> heightList;

    private List<String> weightList;

    private List<String> ageList;

    private List<String> maritalStatusList;

    /**
     * Absolute path of the compressed avatar, written by prepareUpload and read by uploadFile in
     * the next step of the same chain.
     */
    private String imagePath;



    @Inject
    public ModifyMemberInfoPresenter(ModifyMemberInfoContract.ModifyMemberInfoView rootView) {
        super(rootView);
    }

    /**
     * Built once on first use: heights 150 to 199 as strings, 50 entries, so picker index 0 is
     * "150" and index 49 is "199".
     */
    public List<String> getHeightList() {
        if (heightList == null) {
            heightList = new ArrayList<>();
            for(int i=150;i<200;i++) {
                heightList.add(String.valueOf(i));
            }
        }
        return heightList;
    }

    /**
     * Weights 40 to 99 as strings, 60 entries, built once and then reused.
     */
    public List<String> getWeightList() {
        if (weightList == null) {
            weightList = new ArrayList<>();
            for(int i=40;i<100;i++) {
                weightList.add(String.valueOf(i));
            }
        }
        return weightList;
    }

    /**
     * Ages 18 to 99 as strings, 82 entries, built once and then reused.
     */
    public List<String> getAgeList() {
        if (ageList == null) {
            ageList = new ArrayList<>();
            for(int i=18;i<100;i++) {
                ageList.add(String.valueOf(i));
            }
        }
        return ageList;
    }

    /**
     * Three fixed labels in a fixed order, so a picker index maps directly to one status.
     */
    public List<String> getMaritalStatusList() {
        if (maritalStatusList == null) {
            maritalStatusList = new ArrayList<>();
            maritalStatusList.add("未知");
            maritalStatusList.add("单身");
            maritalStatusList.add("已婚");
        }
        return maritalStatusList;
    }

    /**
     * Fetches the categories response and hands its UserFilterOptions to onEntitySelected; a
     * failed response only shows its message. The loading indicator is shown and hidden only when
     * pullToRefresh is true.
     */
    public void loadUserInfo(boolean pullToRefresh) {
        commonModel.getCategories()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (pullToRefresh) {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object value) {
                        BaseResponse<UserFilterOptions> result = (BaseResponse<UserFilterOptions>) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse<UserFilterOptions> result) {
                        if (result.isSuccess()) {
                            mRootView.onEntitySelected(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载省市地区
     */
    public void loadProvinceData(boolean isShow) {
        // On a repeat call the cached lists are reused; with isShow false the method does nothing,
        // which makes a silent preload safe to call more than once.
        if (provinceList != null) {
            if (isShow) {
                mRootView.setAreaData(provinceList, cityNameList, areaNameList);
            }
            return;
        }
        toolModel.parseProvinces()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isShow) {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (isShow) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object value) {
                        BaseResponse<List<ProvinceEntity>> result = (BaseResponse<List<ProvinceEntity>>) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse<List<ProvinceEntity>> result) {
                        // A success with a null result falls through to the message branch,
                        // leaving provinceList null so that the next call retries the parse.
                        if (result.isSuccess() && result.getResult() != null) {
                            // 数据
                            provinceList =  (ArrayList<ProvinceEntity>) result.getResult();
                            // 设置数据源
                            cityNameList = new ArrayList<>();
                            areaNameList = new ArrayList<>();
                            // Flattens provinces into parallel lists. For example, a province with
                            // two cities, where the first has areas a, b, c and the second has
                            // none, adds cityNames [c1, c2] and areaNames [[a, b, c], [""]].
                            for (int i = 0; i < provinceList.size(); i++) {
                                ArrayList<String> cityNames = new ArrayList<>();
                                ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
                                for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                                    cityNames.add(provinceList.get(i).getCityList().get(j).getName());
                                    ArrayList<String> areas = new ArrayList<>();
                                    if (provinceList.get(i).getCityList().get(j).getArea() != null && provinceList.get(i).getCityList().get(j).getArea().size() != 0) {
                                        areas.addAll(provinceList.get(i).getCityList().get(j).getArea());
                                    }else{
                                        areas.add("");
                                    }
                                    areaNames.add(areas);
                                }
                                cityNameList.add(cityNames);
                                areaNameList.add(areaNames);
                            }
                            // With isShow false the data is parsed and cached but not pushed to
                            // the view, and no loading indicator was shown.
                            if (isShow) {
                                mRootView.setAreaData(provinceList, cityNameList, areaNameList);
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Checks that the file exists before any work, then chains compress, fetch an upload token,
     * and upload. The server result string goes to onResultReceived.
     */
    public void uploadImage(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            mRootView.showMessage("文件找不到!");
            return;
        }
        toolModel.compressImage(filePath)
                .concatMap(result -> prepareUpload(result))
                .concatMap(result -> uploadFile((BaseResponse) result))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse<String> result = (BaseResponse<String>) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse<String> result) {
                        if (result.isSuccess()) {
                            mRootView.onResultReceived(result.getResult());
                        } else if (result.getStatus() != 66) {// 状态 66 不提示
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Records the compressed file's path and moves on to fetching a token. Throwing turns a failed
     * compression response into a stream error, which ends the chain and goes to errorHandler.
     */
    private ObservableSource prepareUpload(BaseResponse result) throws Exception {
        if (result.isSuccess()) {
            File file = (File) result.getResult();
            imagePath = file.getAbsolutePath();
            return commonModel.getNotice();
        }
        throw new Exception(result.getMessage());
    }

    /**
     * The previous step's result is the token string passed to uploadFile; a failed token response
     * is thrown and ends the chain, so no upload is attempted.
     */
    private ObservableSource uploadFile(BaseResponse result) throws Exception {
        if (result.isSuccess()) {
            File file = new File(imagePath);
            return toolModel.uploadFile((String) result.getResult(), file);
        }
        throw new Exception(result.getMessage());
    }

    public void doNothing() {}

    /**
     * Sends nick and sex, shows the server message whatever the outcome, and signals success to
     * the view; the cached user is not changed here.
     */
    public void updateUserInfo(String nick, String sex) {
        userModel.changeUserPassword(nick, sex)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.onModifySuccess();
                        }
                    }
                });
    }

    /**
     * On success, copies the new number into the cached user, stores it back, and broadcasts it,
     * so listeners see the change before the view is told.
     */
    public void updatePhoneNumber(String contact, String smsCode) {
        userModel.bindUserAccount(contact, smsCode)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            UserInfo userInfo = UserCache.getInstance().getUserInfo();
                            userInfo.setPhoneNumber(contact);
                            UserCache.getInstance().setUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");
                            mRootView.onModifySuccess();
                        }
                    }
                });
    }

    /**
     * Sends the introduction, hobby and job texts; only the message and success callback follow,
     * with no cache update or event.
     */
    public void updateUserProfile(String intro, String hobby, String job) {
        userModel.createUser(intro, hobby, job)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.onModifySuccess();
                        }
                    }
                });
    }

    /**
     * On success the passed object itself becomes the cached user and is broadcast, so later
     * changes to info made by the caller also show up in the cache.
     */
    public void saveUserInfo(UserInfo info) {
        userModel.modifyUserInfo(info)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            UserCache.getInstance().setUserInfo(info);
                            EventBus.getDefault().post(info, "userupdate_user_info");
                            mRootView.onModifySuccess();
                        }
                    }
                });
    }

    /**
     * On success the cached user is changed and stored back, but unlike the phone and real-name
     * paths no update event is posted.
     */
    public void bindParent(String parentId) {
        userModel.fetchUserByPhone(parentId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            UserInfo userInfo = UserCache.getInstance().getUserInfo();
                            userInfo.setParentId(1L);
                            UserCache.getInstance().setUserInfo(userInfo);
                            mRootView.onModifySuccess();
                        }
                    }
                });
    }


    /**
     * 修改用户备注名
     */
    public void updateRemarkName(final UserInfo userInfo, final String remarkName) {
        // The request is keyed by the user's IM id.
        userModel.setUserName(userInfo.getImId(), remarkName)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            // Updates the passed object rather than the cache, then broadcasts it
                            // so that screens holding this user can show the new remark name.
                            userInfo.setRemarkName(remarkName);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");
                            mRootView.onModifySuccess();
                        }
                    }
                });
    }

    public void updateRealNameStatus(final String nick, String idCard) {
        userModel.verifyUser(nick, idCard)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    // On success the cached user's real-name status is set to 1, stored back, and
                    // broadcast before the view is notified.
                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            UserInfo userInfo = UserCache.getInstance().getUserInfo();
                            userInfo.setRealNameStatus(1);
                            UserCache.getInstance().setUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo, "userupdate_user_info");
                            mRootView.onModifySuccess();
                        }
                    }
                });
    }


    /**
     * Clears the injected framework references after the base teardown; the model fields are left
     * as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
